/*
 * Dagger factory for InMemoryTokenStoreImpl: create() returns the single shared factory from
 * InstanceHolder, and each get() builds a fresh store with both tokens null.
 */
package com.fenlazo.locator.data.stores.impl;

import dagger.internal.Factory;

public final class InMemoryTokenStoreImpl_Factory implements Factory<InMemoryTokenStoreImpl> {
    @Override
    public InMemoryTokenStoreImpl get() {
        return new InMemoryTokenStoreImpl();
    }

    public static InMemoryTokenStoreImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final InMemoryTokenStoreImpl_Factory INSTANCE = new InMemoryTokenStoreImpl_Factory();
    }
}
