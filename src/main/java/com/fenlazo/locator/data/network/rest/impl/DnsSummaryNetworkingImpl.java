package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;

import javax.inject.Inject;

/**
 * Implements DnsSummaryNetworking over what Dagger hands it.
 */
public class DnsSummaryNetworkingImpl implements DnsSummaryNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final DnsSummaryApi dnsSummaryApi;
    public final ConverterFactory converterFactory;

    @Inject
    public DnsSummaryNetworkingImpl(AccessTokenValidator accessTokenValidator, DnsSummaryApi dnsSummaryApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.dnsSummaryApi = dnsSummaryApi;
        this.converterFactory = converterFactory;
    }
}
