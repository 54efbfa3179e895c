/*
 * Holds the single device networking, the data store and the reactive store given at construction.
 * Beyond the constructor the class adds no methods of its own, so it only carries these three
 * collaborators for the SingleDeviceDataManager type.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import javax.inject.Inject;

/**
 * Implements SingleDeviceDataManager over what Dagger hands it.
 */
public class SingleDeviceDataManagerImpl implements SingleDeviceDataManager {
    public final SingleDeviceNetworking singleDeviceNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;

    @Inject
    public SingleDeviceDataManagerImpl(SingleDeviceNetworking singleDeviceNetworking, IDataStore dataStore, ReactiveStore reactiveStore) {
        this.singleDeviceNetworking = singleDeviceNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
    }
}
