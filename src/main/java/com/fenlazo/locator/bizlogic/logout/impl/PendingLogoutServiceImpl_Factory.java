/*
 * Dagger Factory for PendingLogoutServiceImpl, which has no dependencies, so create() hands every
 * caller the same factory.
 */
package com.fenlazo.locator.bizlogic.logout.impl;

import dagger.internal.Factory;

public final class PendingLogoutServiceImpl_Factory implements Factory<PendingLogoutServiceImpl> {
    @Override
    public PendingLogoutServiceImpl get() {
        // Even so, each get() builds a new object.
        return new PendingLogoutServiceImpl();
    }

    public static PendingLogoutServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final PendingLogoutServiceImpl_Factory INSTANCE = new PendingLogoutServiceImpl_Factory();
    }
}
