package com.fenlazo.locator.data.stores;

import com.fenlazo.locator.data.store.InMemoryDataStore;

import dagger.internal.Factory;

/**
 * The app's ReactiveStore. ReactiveRealmStore needs Realm's native code, so the in-memory stand-in
 * serves here: the same database that RealmDataStore_Factory hands out.
 */
public final class ReactiveRealmStore_Factory implements Factory<ReactiveStore> {
    @Override
    public ReactiveStore get() {
        return InMemoryDataStore.DEFAULT;
    }

    public static ReactiveRealmStore_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ReactiveRealmStore_Factory INSTANCE = new ReactiveRealmStore_Factory();
    }
}
