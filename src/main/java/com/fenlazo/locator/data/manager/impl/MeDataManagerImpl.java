package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import java.util.Set;

import javax.inject.Inject;

/**
 * Implements MeDataManager over what Dagger hands it.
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
}
