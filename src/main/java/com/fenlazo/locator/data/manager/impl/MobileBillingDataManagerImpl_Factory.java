/*
 * Dagger factory that builds a new MobileBillingDataManagerImpl from its one provider on every
 * get.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.MobileBillingDataManager;
import com.fenlazo.locator.data.network.rest.MobileBillingNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileBillingDataManagerImpl_Factory implements Factory<MobileBillingDataManagerImpl> {
    public final Provider<MobileBillingNetworking> mobileBillingNetworkingProvider;

    public MobileBillingDataManagerImpl_Factory(Provider<MobileBillingNetworking> mobileBillingNetworkingProvider) {
        this.mobileBillingNetworkingProvider = mobileBillingNetworkingProvider;
    }

    @Override
    public MobileBillingDataManagerImpl get() {
        // The provider is asked on each call, not once when the factory is built.
        return new MobileBillingDataManagerImpl(mobileBillingNetworkingProvider.get());
    }
}
