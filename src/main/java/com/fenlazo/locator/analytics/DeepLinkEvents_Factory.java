/*
 * Supplies DeepLinkEvents for Dagger; get() builds a new one per call and needs no dependencies.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class DeepLinkEvents_Factory implements Factory<DeepLinkEvents> {
    @Override
    public DeepLinkEvents get() {
        return new DeepLinkEvents();
    }

    public static DeepLinkEvents_Factory create() {
        // Returns a fresh factory rather than InstanceHolder.INSTANCE; since the factory has no
        // fields, either serves.
        return new DeepLinkEvents_Factory();
    }

    public static final class InstanceHolder {
        public static final DeepLinkEvents_Factory INSTANCE = new DeepLinkEvents_Factory();
    }
}
