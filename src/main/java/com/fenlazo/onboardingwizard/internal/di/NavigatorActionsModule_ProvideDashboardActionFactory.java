/*
 * Adapts NavigatorActionsModule.getDashboardAction to Dagger's Factory interface. Each get() call
 * asks the stored module again and passes the result through WhereUtil.checkNotNull before
 * returning it, so this factory caches no action.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

public final class NavigatorActionsModule_ProvideDashboardActionFactory implements Factory<Action<?>> {
    /**
     * The module reference is fixed at construction and shared by every get() call.
     */
    public final NavigatorActionsModule navigatorActionsModule;

    public NavigatorActionsModule_ProvideDashboardActionFactory(NavigatorActionsModule navigatorActionsModule) {
        this.navigatorActionsModule = navigatorActionsModule;
    }

    @Override
    public Action<?> get() {
        Action<?> dashboardAction = this.navigatorActionsModule.getDashboardAction();
        WhereUtil.checkNotNull(dashboardAction, "Cannot return null from a non-@Nullable @Provides method");
        return dashboardAction;
    }
}
