/*
 * Builds a ProhibitedCountriesBlockServiceImpl for Dagger from a provider of the concrete
 * ProhibitedCountriesBlockDataManagerImpl rather than an interface, so the data manager type must
 * be bound as that class.
 */
package com.fenlazo.locator.bizlogic.pcb.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProhibitedCountriesBlockServiceImpl_Factory implements Factory<ProhibitedCountriesBlockServiceImpl> {
    public final Provider<ProhibitedCountriesBlockDataManagerImpl> prohibitedCountriesBlockDataManagerProvider;

    public ProhibitedCountriesBlockServiceImpl_Factory(Provider<ProhibitedCountriesBlockDataManagerImpl> prohibitedCountriesBlockDataManagerProvider) {
        this.prohibitedCountriesBlockDataManagerProvider = prohibitedCountriesBlockDataManagerProvider;
    }

    @Override
    public ProhibitedCountriesBlockServiceImpl get() {
        // Each call builds a new service around whatever data manager the provider returns at that
        // moment.
        return new ProhibitedCountriesBlockServiceImpl(prohibitedCountriesBlockDataManagerProvider.get());
    }
}
