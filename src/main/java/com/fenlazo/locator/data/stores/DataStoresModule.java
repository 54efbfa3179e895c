package com.fenlazo.locator.data.stores;

import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStateStore;

import dagger.Module;
import dagger.Provides;

/**
 * Hands out the stores kept in preference files. The legacy DataStore joins here once the legacy
 * util class is built (see DataStoresModule_ProvidesDataStoreFactory).
 */
@Module
public class DataStoresModule {

    @Provides
    public LoginStateStore loginStateStore() {
        return LoginStateStore.getInstance();
    }
}
