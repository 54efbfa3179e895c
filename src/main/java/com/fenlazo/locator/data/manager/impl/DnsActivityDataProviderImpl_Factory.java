/*
 * Dagger factory for DnsActivityDataProviderImpl, holding one provider per constructor argument.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsActivityDataProviderImpl_Factory implements Factory<DnsActivityDataProviderImpl> {
    /**
     * Providers rather than instances are kept, so each get() asks them again instead of reusing
     * earlier objects.
     */
    public final Provider<ConverterFactory> converterFactoryProvider;
    public final Provider<DnsActivityNetworking> dnsActivityNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public DnsActivityDataProviderImpl_Factory(Provider<ConverterFactory> converterFactoryProvider, Provider<DnsActivityNetworking> dnsActivityNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.converterFactoryProvider = converterFactoryProvider;
        this.dnsActivityNetworkingProvider = dnsActivityNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public DnsActivityDataProviderImpl get() {
        // Asks the three providers in constructor order and returns a new provider implementation
        // on every call. No instance is cached here.
        return new DnsActivityDataProviderImpl(converterFactoryProvider.get(), dnsActivityNetworkingProvider.get(), dataStoreProvider.get());
    }
}
