/*
 * Supplies ApptentiveDataManagerImpl to Dagger from two providers, one for the Apptentive
 * networking and one for the data store.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ApptentiveDataManager;
import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApptentiveDataManagerImpl_Factory implements Factory<ApptentiveDataManagerImpl> {
    /**
     * The factory holds providers rather than values, so each dependency is looked up only when
     * get() runs.
     */
    public final Provider<ApptentiveNetworking> apptentiveNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public ApptentiveDataManagerImpl_Factory(Provider<ApptentiveNetworking> apptentiveNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.apptentiveNetworkingProvider = apptentiveNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ApptentiveDataManagerImpl get() {
        // The arguments follow the constructor's order, and each call yields a new manager.
        return new ApptentiveDataManagerImpl(apptentiveNetworkingProvider.get(), dataStoreProvider.get());
    }
}
