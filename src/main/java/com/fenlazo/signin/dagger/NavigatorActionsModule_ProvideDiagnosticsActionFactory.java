/*
 * Supplies the diagnostics navigation Action by calling NavigatorActionsModule.diagnosticsAction()
 * on each get(), uncached, and checks the result with WhereUtil.checkNotNull.
 * DaggerManagerComponent.diagnosticsAction() calls the module directly with the same check rather
 * than going through this factory.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

public final class NavigatorActionsModule_ProvideDiagnosticsActionFactory
    implements Factory<Action<?>> {
  public final NavigatorActionsModule navigatorActionsModule;

  public NavigatorActionsModule_ProvideDiagnosticsActionFactory(
      NavigatorActionsModule navigatorActionsModule) {
    this.navigatorActionsModule = navigatorActionsModule;
  }

  @Override
  public Action<?> get() {
    Action<?> action = navigatorActionsModule.diagnosticsAction();
    WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable @Provides method");
    return action;
  }
}
