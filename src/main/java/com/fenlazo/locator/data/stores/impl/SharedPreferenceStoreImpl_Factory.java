/*
 * Dagger factory for SharedPreferenceStoreImpl: create() always returns the one factory held by
 * InstanceHolder, and each get() makes a new store, which holds no state of its own.
 */
package com.fenlazo.locator.data.stores.impl;

import dagger.internal.Factory;

public final class SharedPreferenceStoreImpl_Factory implements Factory<SharedPreferenceStoreImpl> {
    @Override
    public SharedPreferenceStoreImpl get() {
        return new SharedPreferenceStoreImpl();
    }

    public static SharedPreferenceStoreImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SharedPreferenceStoreImpl_Factory INSTANCE = new SharedPreferenceStoreImpl_Factory();
    }
}
