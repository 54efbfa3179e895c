/*
 * Dagger factory for EnrollmentStateStoreImpl, which takes no arguments: create() hands out one
 * shared factory, made when InstanceHolder is first loaded, while get() still returns a new store
 * each call.
 */
package com.fenlazo.locator.data.stores.impl;

import dagger.internal.Factory;

public final class EnrollmentStateStoreImpl_Factory implements Factory<EnrollmentStateStoreImpl> {
    @Override
    public EnrollmentStateStoreImpl get() {
        return new EnrollmentStateStoreImpl();
    }

    public static EnrollmentStateStoreImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final EnrollmentStateStoreImpl_Factory INSTANCE = new EnrollmentStateStoreImpl_Factory();
    }
}
