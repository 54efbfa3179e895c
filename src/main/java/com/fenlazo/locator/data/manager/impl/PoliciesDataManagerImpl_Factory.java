/*
 * Builds a PoliciesDataManagerImpl for Dagger from one provider. Each call to get asks the
 * networking provider for a value and wraps it in a new manager, so this factory holds no instance
 * of its own.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.network.rest.PoliciesNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoliciesDataManagerImpl_Factory implements Factory<PoliciesDataManagerImpl> {
    public final Provider<PoliciesNetworking> policiesNetworkingProvider;

    public PoliciesDataManagerImpl_Factory(Provider<PoliciesNetworking> policiesNetworkingProvider) {
        this.policiesNetworkingProvider = policiesNetworkingProvider;
    }

    @Override
    public PoliciesDataManagerImpl get() {
        return new PoliciesDataManagerImpl(policiesNetworkingProvider.get());
    }
}
