/*
 * Supplies OnboardingActionService to Dagger via ServicesModule.onboardingActionService, which is
 * invoked afresh on every get().
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;

import dagger.internal.Factory;

public final class ServicesModule_OnboardingActionServiceFactory implements Factory<OnboardingActionService> {
    public final ServicesModule module;

    public ServicesModule_OnboardingActionServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public OnboardingActionService get() {
        // The module method takes no arguments here, unlike the factories that pass an
        // implementation Provider, and the result goes through WhereUtil.checkNotNull before
        // return.
        OnboardingActionService service = this.module.onboardingActionService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
