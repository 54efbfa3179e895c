/*
 * Provides MeService to the Dagger graph by forwarding each get() to ServicesModule.meService.
 */
package com.fenlazo.signin.dagger;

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
        // The module must be set before get(), since this call dereferences it, and the result is
        // not cached here.
        MeService service = this.module.meService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
