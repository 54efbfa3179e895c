/*
 * Builds a ProhibitedCountriesBlockDataManagerImpl for Dagger, resolving its networking dependency
 * from the held provider only when get() is called, not when the factory is built.
 */
package com.fenlazo.locator.bizlogic.pcb.impl;

import com.fenlazo.locator.data.network.rest.ProhibitedCountriesBlockNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProhibitedCountriesBlockDataManagerImpl_Factory implements Factory<ProhibitedCountriesBlockDataManagerImpl> {
    public final Provider<ProhibitedCountriesBlockNetworking> prohibitedCountriesBlockNetworkingProvider;

    public ProhibitedCountriesBlockDataManagerImpl_Factory(Provider<ProhibitedCountriesBlockNetworking> prohibitedCountriesBlockNetworkingProvider) {
        this.prohibitedCountriesBlockNetworkingProvider = prohibitedCountriesBlockNetworkingProvider;
    }

    @Override
    public ProhibitedCountriesBlockDataManagerImpl get() {
        // get() keeps nothing between calls: each call asks the provider again and returns a new
        // manager, so two calls give two distinct instances.
        return new ProhibitedCountriesBlockDataManagerImpl(prohibitedCountriesBlockNetworkingProvider.get());
    }
}
