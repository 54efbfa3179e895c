/*
 * Dagger factory for HistoryDataManagerImpl that keeps a provider for each of its five constructor
 * arguments.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.HistoryDataManager;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDataManagerImpl_Factory implements Factory<HistoryDataManagerImpl> {
    public final Provider<HistoryNetworking> historyNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;
    public final Provider<EventSubscriber> eventSubscriberProvider;
    public final Provider<LocationStore> locationStoreProvider;

    public HistoryDataManagerImpl_Factory(Provider<HistoryNetworking> historyNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider, Provider<EventSubscriber> eventSubscriberProvider, Provider<LocationStore> locationStoreProvider) {
        this.historyNetworkingProvider = historyNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
        this.eventSubscriberProvider = eventSubscriberProvider;
        this.locationStoreProvider = locationStoreProvider;
    }

    @Override
    public HistoryDataManagerImpl get() {
        // Returns a new manager per call after asking all five providers in constructor order:
        // history networking, data store, reactive store, event subscriber, then location store.
        // Every argument has a different type, so a wrong order fails to compile rather than
        // wiring the wrong object.
        return new HistoryDataManagerImpl(historyNetworkingProvider.get(), dataStoreProvider.get(), reactiveStoreProvider.get(), eventSubscriberProvider.get(), locationStoreProvider.get());
    }
}
