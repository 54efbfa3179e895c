/*
 * Supplies GeofenceAlertEvents for Dagger with no dependencies, a new instance on every get().
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class GeofenceAlertEvents_Factory implements Factory<GeofenceAlertEvents> {
    @Override
    public GeofenceAlertEvents get() {
        return new GeofenceAlertEvents();
    }

    public static GeofenceAlertEvents_Factory create() {
        return new GeofenceAlertEvents_Factory();
    }

    public static final class InstanceHolder {
        /**
         * The JVM creates this shared factory when InstanceHolder is first touched, not when the
         * outer class loads.
         */
        public static final GeofenceAlertEvents_Factory INSTANCE = new GeofenceAlertEvents_Factory();
    }
}
