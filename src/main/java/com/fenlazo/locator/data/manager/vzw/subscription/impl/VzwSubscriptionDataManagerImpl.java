package com.fenlazo.locator.data.manager.vzw.subscription.impl;

import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements VzwSubscriptionDataManager over what Dagger hands it.
 */
public class VzwSubscriptionDataManagerImpl implements VzwSubscriptionDataManager {
    public final VzwSubscriptionNetworking vzwSubscriptionNetworking;
    public final IDataStore dataStore;

    @Inject
    public VzwSubscriptionDataManagerImpl(VzwSubscriptionNetworking vzwSubscriptionNetworking, IDataStore dataStore) {
        this.vzwSubscriptionNetworking = vzwSubscriptionNetworking;
        this.dataStore = dataStore;
    }
}
