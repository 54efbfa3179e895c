/*
 * Dagger factory for ExportDeletePersonalDataNetworkingImpl. The static create method and the
 * constructor both yield a factory over the same two providers. get() then reads the data export
 * api and tokens store providers and builds a new instance each time.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ExportDeletePersonalDataNetworking;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.gateway.api.DataExportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportDeletePersonalDataNetworkingImpl_Factory implements Factory<ExportDeletePersonalDataNetworkingImpl> {
    public final Provider<DataExportApi> dataExportApiProvider;
    public final Provider<TokensStore> tokensStoreProvider;

    public ExportDeletePersonalDataNetworkingImpl_Factory(Provider<DataExportApi> dataExportApiProvider, Provider<TokensStore> tokensStoreProvider) {
        this.dataExportApiProvider = dataExportApiProvider;
        this.tokensStoreProvider = tokensStoreProvider;
    }

    @Override
    public ExportDeletePersonalDataNetworkingImpl get() {
        return new ExportDeletePersonalDataNetworkingImpl(dataExportApiProvider.get(), tokensStoreProvider.get());
    }

    /**
     * Wraps the constructor: each call makes a new factory, with no caching and no null check of
     * the providers.
     */
    public static ExportDeletePersonalDataNetworkingImpl_Factory create(Provider<DataExportApi> dataExportApiProvider, Provider<TokensStore> tokensStoreProvider) {
        return new ExportDeletePersonalDataNetworkingImpl_Factory(dataExportApiProvider, tokensStoreProvider);
    }
}
