/*
 * Supplies NetworkLocateNetworkingImpl to Dagger from two providers. The factory can be built
 * directly or through the static create method, which is equivalent.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.NetworkLocateNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.LocateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkLocateNetworkingImpl_Factory implements Factory<NetworkLocateNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<LocateApi> locateApiProvider;

    public NetworkLocateNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<LocateApi> locateApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.locateApiProvider = locateApiProvider;
    }

    @Override
    public NetworkLocateNetworkingImpl get() {
        // A new instance is built on each call, with both providers resolved again. The validator
        // comes first, matching the constructor, and the distinct types make a swap a compile
        // error.
        return new NetworkLocateNetworkingImpl(accessTokenValidatorProvider.get(), locateApiProvider.get());
    }

    /**
     * Same as the constructor: it only stores the two providers and resolves neither.
     */
    public static NetworkLocateNetworkingImpl_Factory create(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<LocateApi> locateApiProvider) {
        return new NetworkLocateNetworkingImpl_Factory(accessTokenValidatorProvider, locateApiProvider);
    }
}
