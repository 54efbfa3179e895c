/*
 * Keeps the data export api and tokens store that Dagger injects, both as final fields assigned
 * once in the constructor.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ExportDeletePersonalDataNetworking;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.gateway.api.DataExportApi;

import javax.inject.Inject;

/**
 * Implements ExportDeletePersonalDataNetworking over what Dagger hands it.
 */
public class ExportDeletePersonalDataNetworkingImpl implements ExportDeletePersonalDataNetworking {
    public final DataExportApi dataExportApi;
    public final TokensStore tokensStore;

    /**
     * ExportDeletePersonalDataNetworkingImpl_Factory calls this with the api first and the tokens
     * store second.
     */
    @Inject
    public ExportDeletePersonalDataNetworkingImpl(DataExportApi dataExportApi, TokensStore tokensStore) {
        this.dataExportApi = dataExportApi;
        this.tokensStore = tokensStore;
    }
}
