/*
 * Supplies a WebAppBlockingService through Dagger's Factory interface. Every get call forwards to
 * the ServicesModule passed in at construction, so whether instances repeat depends on that
 * module.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;

import dagger.internal.Factory;

public final class ServicesModule_WebAppBlockingServiceFactory implements Factory<WebAppBlockingService> {
    public final ServicesModule module;

    public ServicesModule_WebAppBlockingServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public WebAppBlockingService get() {
        // The module's result goes through WhereUtil.checkNotNull before it is returned to the
        // caller.
        WebAppBlockingService webAppBlockingService = this.module.getWebAppBlockingService();
        WhereUtil.checkNotNull(webAppBlockingService, "Cannot return null from a non-@Nullable @Provides method");
        return webAppBlockingService;
    }
}
