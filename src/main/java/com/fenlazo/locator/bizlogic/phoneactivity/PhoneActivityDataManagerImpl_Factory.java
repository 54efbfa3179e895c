/*
 * Builds a PhoneActivityDataManagerImpl for Dagger around the PhoneActivityNetworking that the
 * provider returns. The static create() only wraps the constructor.
 */
package com.fenlazo.locator.bizlogic.phoneactivity;

import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneActivityDataManagerImpl_Factory implements Factory<PhoneActivityDataManagerImpl> {
    public final Provider<PhoneActivityNetworking> phoneActivityNetworkingProvider;

    public PhoneActivityDataManagerImpl_Factory(Provider<PhoneActivityNetworking> phoneActivityNetworkingProvider) {
        this.phoneActivityNetworkingProvider = phoneActivityNetworkingProvider;
    }

    @Override
    public PhoneActivityDataManagerImpl get() {
        // Asks the provider on each call, so each manager gets whatever networking instance the
        // provider hands out at that moment.
        return new PhoneActivityDataManagerImpl(phoneActivityNetworkingProvider.get());
    }

    /**
     * Same result as calling the constructor directly.
     */
    public static PhoneActivityDataManagerImpl_Factory create(Provider<PhoneActivityNetworking> phoneActivityNetworkingProvider) {
        return new PhoneActivityDataManagerImpl_Factory(phoneActivityNetworkingProvider);
    }
}
