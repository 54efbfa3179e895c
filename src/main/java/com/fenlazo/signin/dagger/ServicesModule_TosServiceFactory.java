/*
 * Makes TosService available to Dagger by delegating each get() to ServicesModule.tosService.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.tos.TosService;

import dagger.internal.Factory;

public final class ServicesModule_TosServiceFactory implements Factory<TosService> {
    public final ServicesModule module;

    public ServicesModule_TosServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public TosService get() {
        // No value is stored between calls, and the module's result goes through
        // WhereUtil.checkNotNull and is returned.
        TosService service = this.module.tosService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
