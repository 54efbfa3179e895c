/*
 * Builds a RecentlySentLocationCacheImpl, which needs no dependencies. get() makes a new cache on
 * each call.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import dagger.internal.Factory;

public final class RecentlySentLocationCacheImpl_Factory implements Factory<RecentlySentLocationCacheImpl> {
    @Override
    public RecentlySentLocationCacheImpl get() {
        return new RecentlySentLocationCacheImpl();
    }

    /**
     * Always returns the one factory held by InstanceHolder. The JVM creates that factory on first
     * use of the nested class.
     */
    public static RecentlySentLocationCacheImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final RecentlySentLocationCacheImpl_Factory INSTANCE = new RecentlySentLocationCacheImpl_Factory();
    }
}
