/*
 * Supplies a PremiumService through Dagger's Factory interface, asking the ServicesModule from its
 * constructor on every get call rather than storing one instance.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.premium.PremiumService;

import dagger.internal.Factory;

public final class ServicesModule_PremiumServiceFactory implements Factory<PremiumService> {
    public final ServicesModule module;

    public ServicesModule_PremiumServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public PremiumService get() {
        // The module's result is passed to WhereUtil.checkNotNull before it is returned.
        PremiumService premiumService = this.module.getPremiumService();
        WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable @Provides method");
        return premiumService;
    }
}
