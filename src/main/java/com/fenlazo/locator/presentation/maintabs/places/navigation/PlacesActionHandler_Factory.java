/*
 * Dagger factory for PlacesActionHandler. get builds a new handler on each call, while create
 * returns the one shared factory held by InstanceHolder.
 */
package com.fenlazo.locator.presentation.maintabs.places.navigation;

import dagger.internal.Factory;

public final class PlacesActionHandler_Factory implements Factory<PlacesActionHandler> {
    @Override
    public PlacesActionHandler get() {
        return new PlacesActionHandler();
    }

    public static PlacesActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final PlacesActionHandler_Factory INSTANCE = new PlacesActionHandler_Factory();
    }
}
