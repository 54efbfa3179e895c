/*
 * Hands PairAllService to the Dagger graph by forwarding get() to ServicesModule.pairAllService.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.pairall.PairAllService;

import dagger.internal.Factory;

public final class ServicesModule_PairAllServiceFactory implements Factory<PairAllService> {
    public final ServicesModule module;

    public ServicesModule_PairAllServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public PairAllService get() {
        // Each call goes to the module again, and the returned service is checked with
        // WhereUtil.checkNotNull before return.
        PairAllService service = this.module.pairAllService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
