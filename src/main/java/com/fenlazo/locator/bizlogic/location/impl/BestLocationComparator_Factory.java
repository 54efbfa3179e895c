/*
 * Builds a new BestLocationComparator per get(); since it needs no dependencies, one factory
 * instance is shared.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import dagger.internal.Factory;

public final class BestLocationComparator_Factory implements Factory<BestLocationComparator> {
    @Override
    public BestLocationComparator get() {
        return new BestLocationComparator();
    }

    public static BestLocationComparator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loaded on first create(), so the shared factory is built once, lazily.
     */
    public static final class InstanceHolder {
        public static final BestLocationComparator_Factory INSTANCE = new BestLocationComparator_Factory();
    }
}
