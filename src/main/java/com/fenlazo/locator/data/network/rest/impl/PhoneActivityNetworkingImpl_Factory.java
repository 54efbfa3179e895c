/*
 * Dagger factory for PhoneActivityNetworkingImpl, holding one provider per constructor argument.
 * create wraps the two providers. Each get() then builds a new instance from what the providers
 * return at that moment.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneActivityNetworkingImpl_Factory implements Factory<PhoneActivityNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<PhoneActivityApi> phoneActivityApiProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public PhoneActivityNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<PhoneActivityApi> phoneActivityApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.phoneActivityApiProvider = phoneActivityApiProvider;
    }

    @Override
    public PhoneActivityNetworkingImpl get() {
        // Nothing is cached here. Every call constructs a fresh object and calls each provider's
        // get() again, so any reuse depends on how those providers are scoped.
        return new PhoneActivityNetworkingImpl(accessTokenValidatorProvider.get(), phoneActivityApiProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; no networking object exists until get() is
     * called.
     */
    public static PhoneActivityNetworkingImpl_Factory create(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<PhoneActivityApi> phoneActivityApiProvider) {
        return new PhoneActivityNetworkingImpl_Factory(accessTokenValidatorProvider, phoneActivityApiProvider);
    }
}
