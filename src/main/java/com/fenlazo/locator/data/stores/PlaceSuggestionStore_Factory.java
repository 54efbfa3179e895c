/*
 * Dagger factory with no dependencies: create() hands out one shared factory, and get() builds a
 * new store on each call.
 */
package com.fenlazo.locator.data.stores;

import dagger.internal.Factory;

public final class PlaceSuggestionStore_Factory implements Factory<PlaceSuggestionStore> {
    @Override
    public PlaceSuggestionStore get() {
        return new PlaceSuggestionStore();
    }

    public static PlaceSuggestionStore_Factory create() {
        // The holder class is initialised on first access, so the JVM builds this shared instance
        // once.
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final PlaceSuggestionStore_Factory INSTANCE = new PlaceSuggestionStore_Factory();
    }
}
