/*
 * Dagger factory for ApptentiveNetworkingImpl. Each get() takes a validator and an API from the
 * providers and builds a new instance.
 */
package com.fenlazo.locator.data.network.apptentive.impl;

import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApptentiveNetworkingImpl_Factory implements Factory<ApptentiveNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<VzwApptentiveApi> vzwApptentiveApiProvider;

    public ApptentiveNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<VzwApptentiveApi> vzwApptentiveApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.vzwApptentiveApiProvider = vzwApptentiveApiProvider;
    }

    @Override
    public ApptentiveNetworkingImpl get() {
        // Arguments follow the constructor's order: the validator first, then the API.
        return new ApptentiveNetworkingImpl(accessTokenValidatorProvider.get(), vzwApptentiveApiProvider.get());
    }
}
