/*
 * Supplies CellularDataBlockDataManagerImpl, which needs no dependencies; the factory itself is
 * kept as one shared instance.
 */
package com.fenlazo.locator.data.manager.impl;

import dagger.internal.Factory;

public final class CellularDataBlockDataManagerImpl_Factory implements Factory<CellularDataBlockDataManagerImpl> {
    @Override
    public CellularDataBlockDataManagerImpl get() {
        return new CellularDataBlockDataManagerImpl();
    }

    public static CellularDataBlockDataManagerImpl_Factory create() {
        // Returns the one factory held by InstanceHolder; the JVM creates it once, on the holder's
        // first use.
        return InstanceHolder.INSTANCE;
    }

    public static CellularDataBlockDataManagerImpl newInstance() {
        // Builds a manager directly, without going through a factory.
        return new CellularDataBlockDataManagerImpl();
    }

    public static final class InstanceHolder {
        public static final CellularDataBlockDataManagerImpl_Factory INSTANCE = new CellularDataBlockDataManagerImpl_Factory();
    }
}
