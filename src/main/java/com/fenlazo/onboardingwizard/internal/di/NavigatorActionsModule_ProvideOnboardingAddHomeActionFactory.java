/*
 * Exposes NavigatorActionsModule.getOnboardingAddHome as a Dagger Factory. get() calls the module
 * afresh each time and runs the result through WhereUtil.checkNotNull with the @Provides message
 * before returning it. Nothing is stored between calls.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

public final class NavigatorActionsModule_ProvideOnboardingAddHomeActionFactory implements Factory<Action<?>> {
    /**
     * Holds the module passed to the constructor and never replaces it.
     */
    public final NavigatorActionsModule navigatorActionsModule;

    public NavigatorActionsModule_ProvideOnboardingAddHomeActionFactory(NavigatorActionsModule navigatorActionsModule) {
        this.navigatorActionsModule = navigatorActionsModule;
    }

    @Override
    public Action<?> get() {
        Action<?> onboardingAddHome = this.navigatorActionsModule.getOnboardingAddHome();
        WhereUtil.checkNotNull(onboardingAddHome, "Cannot return null from a non-@Nullable @Provides method");
        return onboardingAddHome;
    }
}
