package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.DnsSummaryDataManager;
import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements DnsSummaryDataManager over what Dagger hands it.
 */
public class DnsSummaryDataManagerImp implements DnsSummaryDataManager {
    public final IDataStore dataStore;
    public final DnsSummaryNetworking dnsSummaryNetworking;

    @Inject
    public DnsSummaryDataManagerImp(IDataStore dataStore, DnsSummaryNetworking dnsSummaryNetworking) {
        this.dataStore = dataStore;
        this.dnsSummaryNetworking = dnsSummaryNetworking;
    }
}
