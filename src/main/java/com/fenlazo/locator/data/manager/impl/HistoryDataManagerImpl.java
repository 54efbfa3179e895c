package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.HistoryDataManager;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import javax.inject.Inject;

/**
 * Implements HistoryDataManager over what Dagger hands it.
 */
public class HistoryDataManagerImpl implements HistoryDataManager {
    public final HistoryNetworking historyNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;
    public final EventSubscriber eventSubscriber;
    public final LocationStore locationStore;

    @Inject
    public HistoryDataManagerImpl(HistoryNetworking historyNetworking, IDataStore dataStore, ReactiveStore reactiveStore, EventSubscriber eventSubscriber, LocationStore locationStore) {
        this.historyNetworking = historyNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
        this.eventSubscriber = eventSubscriber;
        this.locationStore = locationStore;
    }
}
