/*
 * Provides the premium service from a ServicesModule through Dagger's Factory interface. Each
 * get() calls getPremiumService on the stored module and checks the result with
 * WhereUtil.checkNotNull before returning it. This class caches nothing.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.premium.PremiumService;

import dagger.internal.Factory;

public final class ServicesModule_PremiumServiceFactory implements Factory<PremiumService> {
    public final ServicesModule servicesModule;

    public ServicesModule_PremiumServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public PremiumService get() {
        PremiumService premiumService = this.servicesModule.getPremiumService();
        WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable @Provides method");
        return premiumService;
    }
}
