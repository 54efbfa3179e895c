/*
 * Supplies LocationCheckInEvents for Dagger; it takes no dependencies, so get() just builds a new
 * one.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class LocationCheckInEvents_Factory implements Factory<LocationCheckInEvents> {
    @Override
    public LocationCheckInEvents get() {
        return new LocationCheckInEvents();
    }

    public static LocationCheckInEvents_Factory create() {
        return new LocationCheckInEvents_Factory();
    }

    public static final class InstanceHolder {
        /**
         * A single shared factory, interchangeable with the ones create() returns, since none
         * holds state.
         */
        public static final LocationCheckInEvents_Factory INSTANCE = new LocationCheckInEvents_Factory();
    }
}
