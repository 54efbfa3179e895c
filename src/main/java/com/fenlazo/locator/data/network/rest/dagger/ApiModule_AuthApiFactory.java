/*
 * Dagger factory supplying an AuthApi built by the module from the injected provider's value.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_AuthApiFactory implements Factory<AuthApi> {

    public final ApiModule module;
    public final Provider<AuthApi> providerProvider;


    public ApiModule_AuthApiFactory(ApiModule module, Provider<AuthApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public AuthApi get() {
        // Each call repeats the provider lookup and provideAuthApi; the result is handed to
        // WhereUtil.checkNotNull with the @Provides message and then returned.
        AuthApi api = module.provideAuthApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
