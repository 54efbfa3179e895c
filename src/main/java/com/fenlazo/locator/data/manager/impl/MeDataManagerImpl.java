/*
 * Reads the stored Me entity and refreshes it from the gateway, saving the loaded copy as the
 * store's singleton before emitting it. Push token registration and removal go straight to the
 * gateway and keep no local state.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import java.util.Set;

import com.fenlazo.ring.commons.entities.Me;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Keeps the user last loaded from the gateway (or with the overview) in the app's database, so it
 * outlives a restart of the app.
 */
public class MeDataManagerImpl implements MeDataManager {
    public final MeNetworking meNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;
    public final Set<?> plugins;

    @Inject
    public MeDataManagerImpl(MeNetworking meNetworking, IDataStore dataStore, ReactiveStore reactiveStore, Set<?> plugins) {
        this.meNetworking = meNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
        this.plugins = plugins;
    }

    @Override
    public Maybe<Me> getMe() {
        // firstElement turns the store's stream into a Maybe that completes empty if the stream
        // ends with no Me.
        return dataStore.getFirst(Me.class).firstElement();
    }

    @Override
    public Single<Me> loadMe() {
        // The gateway copy is re-emitted only after saveSingleton completes; a failed save fails
        // the whole Single.
        return meNetworking.getMe().flatMap(loaded -> dataStore.saveSingleton(loaded).ignoreElements().toSingleDefault(loaded));
    }

    @Override
    public Completable registerDevice(String pushToken) {
        return meNetworking.registerPushToken(pushToken);
    }

    @Override
    public Completable unregisterDevice() {
        return meNetworking.unregisterPushToken();
    }
}
