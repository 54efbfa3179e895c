/*
 * Dagger factory for EmailsNetworkingImpl. On each get() it reads the emails api, tokens store and
 * converter factory providers, in the constructor's order, and returns a newly built instance.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.EmailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailsNetworkingImpl_Factory implements Factory<EmailsNetworkingImpl> {
    public final Provider<EmailsApi> emailsApiProvider;
    public final Provider<TokensStore> tokensStoreProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public EmailsNetworkingImpl_Factory(Provider<EmailsApi> emailsApiProvider, Provider<TokensStore> tokensStoreProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.emailsApiProvider = emailsApiProvider;
        this.tokensStoreProvider = tokensStoreProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    /**
     * Each call returns a fresh object. Any sharing of the tokens store across instances comes
     * from how its provider is scoped.
     */
    @Override
    public EmailsNetworkingImpl get() {
        return new EmailsNetworkingImpl(emailsApiProvider.get(), tokensStoreProvider.get(), converterFactoryProvider.get());
    }
}
