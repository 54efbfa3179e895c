/*
 * Holds the converter factory, DNS-activity networking client and data store that Dagger injects
 * behind the DnsActivityDataProvider type. All three are set once and are final.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import javax.inject.Inject;

/**
 * Implements DnsActivityDataProvider over what Dagger hands it.
 */
public class DnsActivityDataProviderImpl implements DnsActivityDataProvider {
    public final ConverterFactory converterFactory;
    public final DnsActivityNetworking dnsActivityNetworking;
    public final IDataStore dataStore;

    @Inject
    public DnsActivityDataProviderImpl(ConverterFactory converterFactory, DnsActivityNetworking dnsActivityNetworking, IDataStore dataStore) {
        this.converterFactory = converterFactory;
        this.dnsActivityNetworking = dnsActivityNetworking;
        this.dataStore = dataStore;
    }
}
