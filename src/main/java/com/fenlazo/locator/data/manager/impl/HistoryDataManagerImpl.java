/*
 * Looks up a member's location history, either a time range of records or one record by id, by
 * passing the request to HistoryNetworking. Both lookups go only through the networking client.
 * The other four injected collaborators are held as final fields, and neither method transforms or
 * stores what comes back.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.HistoryDataManager;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.ring.commons.entities.HistoryRecord;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * A member's location history, read from the gateway each time (history grows all day, so
 * nothing is kept).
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

    @Override
    public Single<List<HistoryRecord>> getHistory(String userId, Date startTime, Date endTime) {
        // startTime and endTime are handed on as Date objects without reordering or checking. A
        // range with the start after the end reaches the networking layer as is.
        return historyNetworking.getHistory(userId, startTime, endTime);
    }

    @Override
    public Single<HistoryRecord> getHistoryRecord(String userId, String recordId) {
        // One record is looked up by the member's userId together with recordId. A missing record
        // surfaces however the networking call reports it.
        return historyNetworking.getHistoryRecord(userId, recordId);
    }
}
