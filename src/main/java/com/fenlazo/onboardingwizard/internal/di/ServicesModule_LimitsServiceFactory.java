/*
 * Wraps ServicesModule.getLimitsService as a Dagger Factory. Every get() calls the module and
 * checks the result with WhereUtil.checkNotNull. DaggerServicesComponent caches the first result
 * through DoubleCheck.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.Factory;

public final class ServicesModule_LimitsServiceFactory implements Factory<LimitsService> {
    public final ServicesModule servicesModule;

    public ServicesModule_LimitsServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public LimitsService get() {
        LimitsService limitsService = this.servicesModule.getLimitsService();
        WhereUtil.checkNotNull(limitsService, "Cannot return null from a non-@Nullable @Provides method");
        return limitsService;
    }
}
