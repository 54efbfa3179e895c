package com.fenlazo.locator.data.stores;

import dagger.internal.Factory;

public final class ReactiveRealmStore_Factory implements Factory<ReactiveRealmStore> {
    @Override
    public ReactiveRealmStore get() {
        return new ReactiveRealmStore();
    }

    public static ReactiveRealmStore_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ReactiveRealmStore_Factory INSTANCE = new ReactiveRealmStore_Factory();
    }
}
