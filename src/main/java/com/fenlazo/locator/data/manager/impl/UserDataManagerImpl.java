package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import javax.inject.Inject;

/**
 * Implements UserDataManager over what Dagger hands it.
 */
public class UserDataManagerImpl implements UserDataManager {
    public final UserNetworking userNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;

    @Inject
    public UserDataManagerImpl(UserNetworking userNetworking, IDataStore dataStore, ReactiveStore reactiveStore) {
        this.userNetworking = userNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
    }
}
