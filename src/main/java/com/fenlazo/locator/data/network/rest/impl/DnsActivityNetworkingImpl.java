/*
 * Holds the access token validator, converter factory and DNS activity api that Dagger injects, as
 * final fields assigned once in the constructor.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DnsActivityApi;

import javax.inject.Inject;

/**
 * Implements DnsActivityNetworking over what Dagger hands it.
 */
public class DnsActivityNetworkingImpl implements DnsActivityNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final ConverterFactory converterFactory;
    public final DnsActivityApi dnsActivityApi;

    /**
     * The generated factory passes its providers' values in this parameter order.
     */
    @Inject
    public DnsActivityNetworkingImpl(AccessTokenValidator accessTokenValidator, ConverterFactory converterFactory, DnsActivityApi dnsActivityApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.converterFactory = converterFactory;
        this.dnsActivityApi = dnsActivityApi;
    }
}
