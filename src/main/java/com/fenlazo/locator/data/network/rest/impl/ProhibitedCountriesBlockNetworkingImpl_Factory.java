/*
 * Dagger factory for ProhibitedCountriesBlockNetworkingImpl. Each get() call builds a new instance
 * around whatever the API provider returns at that moment.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ProhibitedCountriesBlockNetworking;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProhibitedCountriesBlockNetworkingImpl_Factory implements Factory<ProhibitedCountriesBlockNetworkingImpl> {
    public final Provider<ProhibitedCountryApi> prohibitedCountryApiProvider;

    public ProhibitedCountriesBlockNetworkingImpl_Factory(Provider<ProhibitedCountryApi> prohibitedCountryApiProvider) {
        this.prohibitedCountryApiProvider = prohibitedCountryApiProvider;
    }

    @Override
    public ProhibitedCountriesBlockNetworkingImpl get() {
        // Not cached, so every call constructs a fresh object.
        return new ProhibitedCountriesBlockNetworkingImpl(prohibitedCountryApiProvider.get());
    }
}
