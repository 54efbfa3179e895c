/*
 * Supplies the dashboard navigation Action by calling NavigatorActionsModule.dashboardAction() on
 * each get(), uncached, and checks the result with WhereUtil.checkNotNull.
 * DaggerManagerComponent.dashboardAction() calls the module directly with the same check rather
 * than going through this factory.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

public final class NavigatorActionsModule_ProvideDashboardActionFactory
    implements Factory<Action<?>> {
  public final NavigatorActionsModule navigatorActionsModule;

  public NavigatorActionsModule_ProvideDashboardActionFactory(
      NavigatorActionsModule navigatorActionsModule) {
    this.navigatorActionsModule = navigatorActionsModule;
  }

  @Override
  public Action<?> get() {
    Action<?> action = navigatorActionsModule.dashboardAction();
    WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable @Provides method");
    return action;
  }
}
