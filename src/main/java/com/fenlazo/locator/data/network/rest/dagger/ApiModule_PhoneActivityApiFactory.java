/*
 * Produces a PhoneActivityApi by feeding the injected provider's value to
 * ApiModule.providePhoneActivityApi and checking the result with WhereUtil.checkNotNull. The
 * static create method is a shortcut to the constructor and takes the same two arguments.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_PhoneActivityApiFactory implements Factory<PhoneActivityApi> {

    public final ApiModule module;
    public final Provider<PhoneActivityApi> providerProvider;


    public ApiModule_PhoneActivityApiFactory(ApiModule module, Provider<PhoneActivityApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public PhoneActivityApi get() {
        // The provider and the module are consulted again on every call, so this factory holds no
        // instance of its own.
        PhoneActivityApi api = module.providePhoneActivityApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    public static ApiModule_PhoneActivityApiFactory create(ApiModule module, Provider<PhoneActivityApi> providerProvider) {
        return new ApiModule_PhoneActivityApiFactory(module, providerProvider);
    }
}
