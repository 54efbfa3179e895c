/*
 * Dagger factory that builds VzwSubscriptionNetworkingImpl from four providers: the token
 * validator, the subscription API, the subscription converter and the me API. Nothing is resolved
 * until get() runs.
 */
package com.fenlazo.locator.data.network.vzw.subscription.impl;

import com.fenlazo.locator.data.converter.vzw.VzwSubscriptionConverter;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VzwSubscriptionNetworkingImpl_Factory implements Factory<VzwSubscriptionNetworkingImpl> {
    /**
     * Fields are held as given and read only by get().
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<SubscriptionApi> subscriptionApiProvider;
    public final Provider<VzwSubscriptionConverter> vzwSubscriptionConverterProvider;
    public final Provider<MeApi> meApiProvider;

    public VzwSubscriptionNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<SubscriptionApi> subscriptionApiProvider, Provider<VzwSubscriptionConverter> vzwSubscriptionConverterProvider, Provider<MeApi> meApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.subscriptionApiProvider = subscriptionApiProvider;
        this.vzwSubscriptionConverterProvider = vzwSubscriptionConverterProvider;
        this.meApiProvider = meApiProvider;
    }

    @Override
    public VzwSubscriptionNetworkingImpl get() {
        // Each call resolves every provider again and returns a new instance, so this class keeps
        // none. The arguments match the constructor order: validator, subscription API, converter,
        // me API.
        return new VzwSubscriptionNetworkingImpl(accessTokenValidatorProvider.get(), subscriptionApiProvider.get(), vzwSubscriptionConverterProvider.get(), meApiProvider.get());
    }
}
