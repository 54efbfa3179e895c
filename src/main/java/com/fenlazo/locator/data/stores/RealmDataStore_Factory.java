package com.fenlazo.locator.data.stores;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.store.InMemoryDataStore;

import dagger.internal.Factory;

/**
 * The app's IDataStore. RealmDataStore needs Realm's native code, so the in-memory stand-in of the
 * same database serves here (and behind ReactiveRealmStore_Factory).
 */
public final class RealmDataStore_Factory implements Factory<IDataStore> {
    @Override
    public IDataStore get() {
        return InMemoryDataStore.DEFAULT;
    }

    public static RealmDataStore_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final RealmDataStore_Factory INSTANCE = new RealmDataStore_Factory();
    }
}
