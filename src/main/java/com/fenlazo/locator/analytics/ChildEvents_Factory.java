/*
 * Supplies ChildEvents for Dagger with no dependencies.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class ChildEvents_Factory implements Factory<ChildEvents> {
    @Override
    public ChildEvents get() {
        // A new ChildEvents on every call; nothing is cached here.
        return new ChildEvents();
    }

    public static ChildEvents_Factory create() {
        return new ChildEvents_Factory();
    }

    /**
     * Holds one shared factory, created when the holder class is first used.
     */
    public static final class InstanceHolder {
        public static final ChildEvents_Factory INSTANCE = new ChildEvents_Factory();
    }
}
