/*
 * Dagger Factory for MapActionHandler. create returns one shared factory held by InstanceHolder,
 * and get builds a new handler on every call.
 */
package com.fenlazo.locator.presentation.map.navigation;

import dagger.internal.Factory;

public final class MapActionHandler_Factory implements Factory<MapActionHandler> {
    @Override
    public MapActionHandler get() {
        return new MapActionHandler();
    }

    public static MapActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final MapActionHandler_Factory INSTANCE = new MapActionHandler_Factory();
    }
}
