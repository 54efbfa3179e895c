/*
 * Exposes AppVersionPublisherService to Dagger by calling
 * ServicesModule.appVersionPublisherService whenever get() runs.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;

import dagger.internal.Factory;

public final class ServicesModule_AppVersionPublisherServiceFactory implements Factory<AppVersionPublisherService> {
    public final ServicesModule module;

    public ServicesModule_AppVersionPublisherServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public AppVersionPublisherService get() {
        // The module set in the constructor must be non-null before get(), because this call
        // dereferences it directly and would otherwise throw NullPointerException.
        AppVersionPublisherService service = this.module.appVersionPublisherService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
