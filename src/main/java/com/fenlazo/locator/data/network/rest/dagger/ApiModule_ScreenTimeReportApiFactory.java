/*
 * Returns a ScreenTimeReportApi built by ApiModule.provideScreenTimeReportApi from the provider's
 * ScreenTimeReportApi, after passing the result to WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ScreenTimeReportApiFactory implements Factory<ScreenTimeReportApi> {

    public final ApiModule module;
    /**
     * Queried on each get() call. Its result goes straight to the module and is not kept, so the
     * provider's own behaviour decides whether one instance is reused.
     */
    public final Provider<ScreenTimeReportApi> providerProvider;


    public ApiModule_ScreenTimeReportApiFactory(ApiModule module, Provider<ScreenTimeReportApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ScreenTimeReportApi get() {
        ScreenTimeReportApi api = module.provideScreenTimeReportApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
