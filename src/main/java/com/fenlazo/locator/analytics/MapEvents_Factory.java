/*
 * Supplies MapEvents for Dagger, a new, dependency-free instance per get(); create() and
 * InstanceHolder.INSTANCE give equivalent stateless factories.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class MapEvents_Factory implements Factory<MapEvents> {
    @Override
    public MapEvents get() {
        return new MapEvents();
    }

    public static MapEvents_Factory create() {
        return new MapEvents_Factory();
    }

    public static final class InstanceHolder {
        public static final MapEvents_Factory INSTANCE = new MapEvents_Factory();
    }
}
