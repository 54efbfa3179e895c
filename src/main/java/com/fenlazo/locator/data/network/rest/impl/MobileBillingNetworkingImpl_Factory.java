/*
 * Supplies MobileBillingNetworkingImpl to Dagger, constructing a new one from two providers on
 * each get().
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.MobileBillingNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.MobileBillingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileBillingNetworkingImpl_Factory implements Factory<MobileBillingNetworkingImpl> {
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<MobileBillingApi> mobileBillingApiProvider;

    public MobileBillingNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<MobileBillingApi> mobileBillingApiProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.mobileBillingApiProvider = mobileBillingApiProvider;
    }

    @Override
    public MobileBillingNetworkingImpl get() {
        // Each call resolves both providers again. The validator comes first to match the
        // constructor, and because the two types differ, a swap is a compile error.
        return new MobileBillingNetworkingImpl(accessTokenValidatorProvider.get(), mobileBillingApiProvider.get());
    }
}
