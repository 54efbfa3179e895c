/*
 * Supplies an AnalyticsService through Dagger's Factory interface by asking the ServicesModule
 * held in its final field on every get call, without caching the result.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity_v2.analytics.AnalyticsService;

import dagger.internal.Factory;

public final class ServicesModule_AnalyticsServiceFactory implements Factory<AnalyticsService> {
    public final ServicesModule module;

    public ServicesModule_AnalyticsServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public AnalyticsService get() {
        // The service from the module goes through WhereUtil.checkNotNull before being returned.
        AnalyticsService analyticsService = this.module.getAnalyticsService();
        WhereUtil.checkNotNull(analyticsService, "Cannot return null from a non-@Nullable @Provides method");
        return analyticsService;
    }
}
