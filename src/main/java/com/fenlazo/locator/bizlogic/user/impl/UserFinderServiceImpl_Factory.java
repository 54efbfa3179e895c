/*
 * Builds UserFinderServiceImpl for Dagger from providers of the user data manager, the
 * current-group data manager and the data store.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFinderServiceImpl_Factory implements Factory<UserFinderServiceImpl> {
    public final Provider<UserDataManager> userDataManagerProvider;
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public UserFinderServiceImpl_Factory(Provider<UserDataManager> userDataManagerProvider, Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<IDataStore> dataStoreProvider) {
        this.userDataManagerProvider = userDataManagerProvider;
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public UserFinderServiceImpl get() {
        // Each call asks all three providers again and returns a new finder, with their results in
        // the constructor's order; the three types differ, so a swapped argument would not
        // compile.
        return new UserFinderServiceImpl(userDataManagerProvider.get(), currentGroupDataManagerProvider.get(), dataStoreProvider.get());
    }
}
