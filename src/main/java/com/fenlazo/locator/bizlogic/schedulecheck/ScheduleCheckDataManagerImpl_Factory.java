/*
 * Dagger factory for ScheduleCheckDataManagerImpl. Each get() pulls one networking object and one
 * data store from the two providers, in the order of the constructor's parameters, and builds a
 * new manager from them. The factory holds nothing but the two providers.
 */
package com.fenlazo.locator.bizlogic.schedulecheck;

import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleCheckDataManagerImpl_Factory implements Factory<ScheduleCheckDataManagerImpl> {
    public final Provider<ScheduleCheckNetworking> scheduleCheckNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public ScheduleCheckDataManagerImpl_Factory(Provider<ScheduleCheckNetworking> scheduleCheckNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.scheduleCheckNetworkingProvider = scheduleCheckNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ScheduleCheckDataManagerImpl get() {
        return new ScheduleCheckDataManagerImpl(scheduleCheckNetworkingProvider.get(), dataStoreProvider.get());
    }
}
