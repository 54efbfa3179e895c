package com.fenlazo.locator.data.stores;

import android.app.Application;

import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStateStore;

import dagger.Module;
import dagger.Provides;

/**
 * Hands out the stores kept in preference files.
 */
@Module
public class DataStoresModule {

    @Provides
    public LoginStateStore loginStateStore() {
        return LoginStateStore.getInstance();
    }

    /** The cni library's preference store (the one class of that name in the tree). */
    @Provides
    public DataStore providesDataStore(Application application) {
        return new DataStore(application);
    }
}
