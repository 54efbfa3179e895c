/*
 * Dagger factory that produces a CategoriesApi from the injected provider by way of ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.CategoriesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_CategoriesApiFactory implements Factory<CategoriesApi> {

    public final ApiModule module;
    public final Provider<CategoriesApi> providerProvider;


    public ApiModule_CategoriesApiFactory(ApiModule module, Provider<CategoriesApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public CategoriesApi get() {
        // Every get() asks the provider anew and reruns provideCategoriesApi; before it is
        // returned, the value is passed to WhereUtil.checkNotNull with the non-@Nullable message.
        CategoriesApi api = module.provideCategoriesApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
