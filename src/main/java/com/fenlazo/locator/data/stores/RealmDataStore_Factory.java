package com.fenlazo.locator.data.stores;

import dagger.internal.Factory;

public final class RealmDataStore_Factory implements Factory<RealmDataStore> {
    @Override
    public RealmDataStore get() {
        return new RealmDataStore();
    }

    public static RealmDataStore_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final RealmDataStore_Factory INSTANCE = new RealmDataStore_Factory();
    }
}
