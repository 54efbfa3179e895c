/*
 * Provides PremiumService through Dagger by calling ServicesModule.premiumService each time get()
 * runs, storing nothing but the module.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.premium.PremiumService;

import dagger.internal.Factory;

public final class ServicesModule_PremiumServiceFactory implements Factory<PremiumService> {
    public final ServicesModule module;

    public ServicesModule_PremiumServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public PremiumService get() {
        // The non-@Nullable @Provides message tied to this check marks a null service as not
        // allowed.
        PremiumService service = this.module.premiumService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
