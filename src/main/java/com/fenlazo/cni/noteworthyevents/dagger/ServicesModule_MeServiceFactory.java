/*
 * Supplies a MeService for injection: get calls ServicesModule.meService and checks the result
 * with WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.me.MeService;

import dagger.internal.Factory;

public final class ServicesModule_MeServiceFactory implements Factory<MeService> {
    public final ServicesModule module;

    public ServicesModule_MeServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public MeService get() {
        // Each get makes a fresh call to the module; this factory caches nothing itself.
        MeService service = module.meService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
