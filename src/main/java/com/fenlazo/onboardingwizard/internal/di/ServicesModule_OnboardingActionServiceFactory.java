/*
 * Turns ServicesModule.getOnboardingActionService into a Dagger Factory. Each get() delegates to
 * the stored module and checks the returned service with WhereUtil.checkNotNull before handing it
 * back. Caching, where needed, is done by wrapping this factory in DoubleCheck, as
 * DaggerServicesComponent does.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;

import dagger.internal.Factory;

public final class ServicesModule_OnboardingActionServiceFactory implements Factory<OnboardingActionService> {
    public final ServicesModule servicesModule;

    public ServicesModule_OnboardingActionServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public OnboardingActionService get() {
        OnboardingActionService onboardingActionService = this.servicesModule.getOnboardingActionService();
        WhereUtil.checkNotNull(onboardingActionService, "Cannot return null from a non-@Nullable @Provides method");
        return onboardingActionService;
    }
}
