/*
 * Builds an ActiveUserServiceImpl for the dependency graph. Each get() creates a new service,
 * asking the current-group data manager provider and then the data store provider once each, in
 * the constructor's order.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.store.IDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActiveUserServiceImpl_Factory implements Factory<ActiveUserServiceImpl> {
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    /**
     * Supplies the IDataStore that the service keeps as its public dataStore property.
     */
    public final Provider<IDataStore> dataStoreProvider;

    public ActiveUserServiceImpl_Factory(Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<IDataStore> dataStoreProvider) {
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ActiveUserServiceImpl get() {
        return new ActiveUserServiceImpl(currentGroupDataManagerProvider.get(), dataStoreProvider.get());
    }
}
