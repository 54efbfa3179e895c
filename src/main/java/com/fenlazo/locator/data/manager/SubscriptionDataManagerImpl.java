/*
 * Holds the subscription networking and the data store that Dagger injects; the class does nothing
 * beyond keeping them in final public fields.
 */
package com.fenlazo.locator.data.manager;

import com.fenlazo.locator.data.network.rest.SubscriptionNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements SubscriptionDataManager over what Dagger hands it.
 */
public class SubscriptionDataManagerImpl implements SubscriptionDataManager {
    public final SubscriptionNetworking subscriptionNetworking;
    public final IDataStore dataStore;

    /**
     * Dagger calls this constructor and supplies both dependencies.
     */
    @Inject
    public SubscriptionDataManagerImpl(SubscriptionNetworking subscriptionNetworking, IDataStore dataStore) {
        this.subscriptionNetworking = subscriptionNetworking;
        this.dataStore = dataStore;
    }
}
