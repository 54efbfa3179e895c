package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.Factory;

public final class ServicesModule_LimitsServiceFactory implements Factory<LimitsService> {
    public final ServicesModule servicesModule;

    public ServicesModule_LimitsServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public LimitsService get() {
        // Each get() calls servicesModule.limitsService() anew. The factory caches nothing and null-checks the
        // result before returning it.
        LimitsService service = servicesModule.limitsService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
