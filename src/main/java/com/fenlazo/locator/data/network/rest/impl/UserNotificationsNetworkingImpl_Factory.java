/*
 * Dagger factory that builds UserNotificationsNetworkingImpl from three providers, one for each
 * constructor argument. The providers are held and are not called until get() runs.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.UserNotificationsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNotificationsNetworkingImpl_Factory implements Factory<UserNotificationsNetworkingImpl> {
    /**
     * Each provider is kept rather than resolved here, so its dependency is fetched fresh on every
     * get().
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<UserNotificationsApi> userNotificationsApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public UserNotificationsNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<UserNotificationsApi> userNotificationsApiProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.userNotificationsApiProvider = userNotificationsApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public UserNotificationsNetworkingImpl get() {
        // Every call asks all three providers again and returns a new instance; this class keeps
        // no instance, and the arguments are passed in the same order as the constructor's
        // parameters.
        return new UserNotificationsNetworkingImpl(accessTokenValidatorProvider.get(), userNotificationsApiProvider.get(), converterFactoryProvider.get());
    }
}
