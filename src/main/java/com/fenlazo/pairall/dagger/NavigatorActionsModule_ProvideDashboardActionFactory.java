/*
 * Adapts NavigatorActionsModule.getDashboardAction into a Dagger Factory. DaggerPairAllComponent
 * uses it without DoubleCheck and injects it into SendLinkView as a Provider.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

/**
 * Generated factory for {@link NavigatorActionsModule#getDashboardAction()}.
 */
public final class NavigatorActionsModule_ProvideDashboardActionFactory implements Factory<Action<?>> {
    public final NavigatorActionsModule module;

    public NavigatorActionsModule_ProvideDashboardActionFactory(NavigatorActionsModule module) {
        this.module = module;
    }

    @Override
    public Action<?> get() {
        // Runs on every get() the view makes, so each one calls the module afresh. A null action
        // throws.
        Action<?> action = module.getDashboardAction();
        WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable @Provides method");
        return action;
    }
}
