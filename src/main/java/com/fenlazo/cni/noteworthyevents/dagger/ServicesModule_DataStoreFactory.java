/*
 * Supplies an IDataStore for injection: get calls ServicesModule.dataStore and checks the result
 * with WhereUtil.checkNotNull before returning it. DaggerNoteworthyEventsComponent wraps this
 * factory in a DoubleCheck provider.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

public final class ServicesModule_DataStoreFactory implements Factory<IDataStore> {
    public final ServicesModule module;

    public ServicesModule_DataStoreFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public IDataStore get() {
        IDataStore store = module.dataStore();
        WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
