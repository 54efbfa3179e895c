/*
 * Dagger factory that supplies a DataExportApi from the injected provider through the module, and
 * offers a static create method as well.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DataExportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_DataExportApiFactory implements Factory<DataExportApi> {

    public final ApiModule module;
    public final Provider<DataExportApi> providerProvider;


    public ApiModule_DataExportApiFactory(ApiModule module, Provider<DataExportApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public DataExportApi get() {
        // Each get() repeats the provider lookup and provideDataExportApi; the value goes to
        // WhereUtil.checkNotNull with the non-@Nullable message before it is returned.
        DataExportApi api = module.provideDataExportApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    /**
     * Builds a factory from the same two arguments the constructor takes, without calling either
     * of them.
     */
    public static ApiModule_DataExportApiFactory create(ApiModule module, Provider<DataExportApi> providerProvider) {
        return new ApiModule_DataExportApiFactory(module, providerProvider);
    }
}
