/*
 * Reads the family's users from the data store and sends an edited user to the gateway. It stores
 * the user the gateway returns, not the one passed in.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import com.fenlazo.ring.commons.entities.User;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * The family's users as stored; a changed user goes to the gateway and its answer is stored.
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

    @Override
    public Single<List<User>> getUsers() {
        // Only the store's first emission is taken; if the source completes without one, the
        // result is an empty list.
        return dataStore.findAll(User.class).first(java.util.Collections.emptyList());
    }

    @Override
    public Single<List<User>> getUsersByIds(List<String> ids) {
        // Collects every user the store emits whose id is among ids; an empty ids list gives an
        // empty array for the query.
        return dataStore.findIn(User.class, "id", ids.toArray(new String[0])).toList();
    }

    @Override
    public Completable updateUser(User user) {
        // Nothing is stored unless the gateway call succeeds. The Completable ends when the store
        // write does, and errors from either step reach the caller.
        return userNetworking.updateUser(user)
                .flatMapObservable(updated -> dataStore.createOrUpdate(updated))
                .ignoreElements();
    }
}
