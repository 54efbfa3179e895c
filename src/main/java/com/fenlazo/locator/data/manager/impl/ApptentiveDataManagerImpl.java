/*
 * Keeps the Apptentive networking and the data store that Dagger injects, as final public fields;
 * the class does nothing beyond holding them.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ApptentiveDataManager;
import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements ApptentiveDataManager over what Dagger hands it.
 */
public class ApptentiveDataManagerImpl implements ApptentiveDataManager {
    public final ApptentiveNetworking apptentiveNetworking;
    public final IDataStore dataStore;

    /**
     * Dagger calls this constructor, and ApptentiveDataManagerImpl_Factory passes the two
     * dependencies in this order.
     */
    @Inject
    public ApptentiveDataManagerImpl(ApptentiveNetworking apptentiveNetworking, IDataStore dataStore) {
        this.apptentiveNetworking = apptentiveNetworking;
        this.dataStore = dataStore;
    }
}
