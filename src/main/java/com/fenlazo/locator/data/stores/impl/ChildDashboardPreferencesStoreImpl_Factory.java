/*
 * Dagger factory with no dependencies: create() returns one shared factory, and get() builds a new
 * store each time.
 */
package com.fenlazo.locator.data.stores.impl;

import dagger.internal.Factory;

public final class ChildDashboardPreferencesStoreImpl_Factory implements Factory<ChildDashboardPreferencesStoreImpl> {
    @Override
    public ChildDashboardPreferencesStoreImpl get() {
        return new ChildDashboardPreferencesStoreImpl();
    }

    public static ChildDashboardPreferencesStoreImpl_Factory create() {
        // The holder class is loaded on first use, so the JVM creates the shared factory once.
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ChildDashboardPreferencesStoreImpl_Factory INSTANCE = new ChildDashboardPreferencesStoreImpl_Factory();
    }
}
