/*
 * Dagger factory that returns a LocateApi from the provider's instance via ApiModule, and also
 * offers a static create method.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.LocateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_LocateApiFactory implements Factory<LocateApi> {

    public final ApiModule module;
    public final Provider<LocateApi> providerProvider;


    public ApiModule_LocateApiFactory(ApiModule module, Provider<LocateApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public LocateApi get() {
        // Each get() repeats the provider call and provideLocateApi, so nothing is reused between
        // calls; the value goes through WhereUtil.checkNotNull with the @Provides message and is
        // returned.
        LocateApi api = module.provideLocateApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    /**
     * Wraps the given module and provider in a new factory without invoking either.
     */
    public static ApiModule_LocateApiFactory create(ApiModule module, Provider<LocateApi> providerProvider) {
        return new ApiModule_LocateApiFactory(module, providerProvider);
    }
}
