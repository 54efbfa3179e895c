/*
 * Lets Dagger create OverviewNetworkingImpl from five providers, one per constructor argument.
 * Each get() resolves all five and returns a new instance, so whether the dependencies are shared
 * depends on the providers.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.OverviewApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewNetworkingImpl_Factory implements Factory<OverviewNetworkingImpl> {
    /**
     * Providers are stored rather than values, so the factory's constructor resolves nothing.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<OverviewApi> overviewApiProvider;
    public final Provider<LastKnownsApi> lastKnownsApiProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public OverviewNetworkingImpl_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<OverviewApi> overviewApiProvider, Provider<LastKnownsApi> lastKnownsApiProvider, Provider<ConverterFactory> converterFactoryProvider, Provider<IDataStore> dataStoreProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.overviewApiProvider = overviewApiProvider;
        this.lastKnownsApiProvider = lastKnownsApiProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public OverviewNetworkingImpl get() {
        // Arguments follow the constructor: validator, overview API, last-known API, converter
        // factory, data store. With five distinct types a misordering fails to compile, and a new
        // constructor parameter needs its own provider here too.
        return new OverviewNetworkingImpl(accessTokenValidatorProvider.get(), overviewApiProvider.get(), lastKnownsApiProvider.get(), converterFactoryProvider.get(), dataStoreProvider.get());
    }
}
