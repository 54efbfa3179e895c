/*
 * Makes FirstTermsService injectable by delegating get() to ServicesModule.firstTermsService
 * without caching the result.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;

import dagger.internal.Factory;

public final class ServicesModule_FirstTermsServiceFactory implements Factory<FirstTermsService> {
    public final ServicesModule module;

    public ServicesModule_FirstTermsServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public FirstTermsService get() {
        // The service is checked with WhereUtil.checkNotNull between the module call and the
        // return, using the non-@Nullable @Provides message.
        FirstTermsService service = this.module.firstTermsService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
