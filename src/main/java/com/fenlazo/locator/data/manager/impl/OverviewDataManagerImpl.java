/*
 * Loads the overview, rewrites the stored groups, users and me, then caches the overview in a
 * volatile field and posts an event. getAllData serves the cached copy when there is one and loads
 * otherwise, while refresh always loads. Last-known info is fetched from the gateway on every call
 * and never cached.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.events.OverviewDataChanged;
import com.fenlazo.ring.common.EventBus;
import java.util.Set;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Overview;
import com.fenlazo.ring.commons.entities.User;

import javax.inject.Inject;

import com.fenlazo.ring.commons.entities.LastKnownInfo;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Keeps the overview last loaded from the gateway for the running process; the first read loads it.
 * Each load puts the overview's groups and users in the store in place of the stored ones (the
 * current group and the family's users are read from there), and its user as the stored me, then
 * posts OverviewDataChanged.
 */
public class OverviewDataManagerImpl implements OverviewDataManager {
    public final OverviewNetworking overviewNetworking;
    public final IDataStore dataStore;
    public final LocationStore locationStore;
    public final ReactiveStore reactiveStore;
    public final UserDataManager userDataManager;
    public final FolderDataManager folderDataManager;
    public final Set<?> plugins;

    /**
     * Null until the first successful load and replaced by each later one; a failed load leaves it
     * unchanged. Being volatile, a value set on one thread is seen by reads on others.
     */
    private volatile Overview overview;

    @Inject
    public OverviewDataManagerImpl(OverviewNetworking overviewNetworking, IDataStore dataStore, LocationStore locationStore, ReactiveStore reactiveStore, UserDataManager userDataManager, FolderDataManager folderDataManager, Set<?> plugins) {
        this.overviewNetworking = overviewNetworking;
        this.dataStore = dataStore;
        this.locationStore = locationStore;
        this.reactiveStore = reactiveStore;
        this.userDataManager = userDataManager;
        this.folderDataManager = folderDataManager;
        this.plugins = plugins;
    }

    @Override
    public Single<Overview> getAllData() {
        // defer moves the cache check to subscription time, so a Single built before the first
        // load still reuses a copy cached by then. Two subscribers arriving before any load
        // finishes each start their own load.
        return Single.defer(() -> {
            Overview loaded = overview;
            return loaded != null ? Single.just(loaded) : load();
        });
    }

    @Override
    public Completable refresh() {
        // Loads even when a copy is cached; the overview is dropped and only completion or error
        // is passed on.
        return load().ignoreElement();
    }

    @Override
    public Maybe<LastKnownInfo> getLastKnownInfo(String userId) {
        return overviewNetworking.getLastKnownInfo(userId);
    }

    private Single<Overview> load() {
        // Groups and users are deleted, then the new groups, users and me are saved, and only then
        // is the cache set and the event posted. This lets a handler read the new data from the
        // store or from getAllData without another load. If any store step fails, the cache keeps
        // the previous overview and no event is posted.
        return overviewNetworking.getOverview()
                .flatMap(loaded -> reactiveStore.delete(Group.class, null, null)
                        .andThen(reactiveStore.delete(User.class, null, null))
                        .andThen(reactiveStore.save(loaded.getGroups().toArray(new Group[0])))
                        .andThen(reactiveStore.save(loaded.getUsers().toArray(new User[0])))
                        .andThen(dataStore.saveSingleton(loaded.getMe()).ignoreElements())
                        .toSingleDefault(loaded))
                .doOnSuccess(loaded -> overview = loaded)
                .doOnSuccess(loaded -> EventBus.post(new OverviewDataChanged()));
    }
}
