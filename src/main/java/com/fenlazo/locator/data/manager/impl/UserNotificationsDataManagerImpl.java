/*
 * Gives the count of a member's notifications from the notifications networking as a Flowable.
 * Nothing is kept in the data store or the reactive store here.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.UserNotificationsDataManager;
import com.fenlazo.locator.data.network.rest.UserNotificationsNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import io.reactivex.Flowable;
import javax.inject.Inject;

/**
 * Implements UserNotificationsDataManager over what Dagger hands it.
 */
public class UserNotificationsDataManagerImpl implements UserNotificationsDataManager {
    public final UserNotificationsNetworking userNotificationsNetworking;
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;

    @Inject
    public UserNotificationsDataManagerImpl(UserNotificationsNetworking userNotificationsNetworking, IDataStore dataStore, ReactiveStore reactiveStore) {
        this.userNotificationsNetworking = userNotificationsNetworking;
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
    }

    @Override
    public Flowable<Integer> getNotificationsCount(String groupId, String userId) {
        // toFlowable turns the single network answer into a stream that emits it and then
        // completes. The count is not refreshed here.
        return userNotificationsNetworking.getNotificationsCount(groupId, userId).toFlowable();
    }
}
