/*
 * Holds the emails api, tokens store and converter factory that Dagger injects into final fields.
 * It takes a TokensStore directly rather than an AccessTokenValidator.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.EmailsApi;

import javax.inject.Inject;

/**
 * Implements EmailsNetworking over what Dagger hands it.
 */
public class EmailsNetworkingImpl implements EmailsNetworking {
    public final EmailsApi emailsApi;
    public final TokensStore tokensStore;
    public final ConverterFactory converterFactory;

    /**
     * EmailsNetworkingImpl_Factory calls this constructor with arguments in this parameter order.
     */
    @Inject
    public EmailsNetworkingImpl(EmailsApi emailsApi, TokensStore tokensStore, ConverterFactory converterFactory) {
        this.emailsApi = emailsApi;
        this.tokensStore = tokensStore;
        this.converterFactory = converterFactory;
    }
}
