/*
 * Supplies PickMeUpEvents for Dagger with no dependencies.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class PickMeUpEvents_Factory implements Factory<PickMeUpEvents> {
    @Override
    public PickMeUpEvents get() {
        // Each get() returns a new PickMeUpEvents; none is cached.
        return new PickMeUpEvents();
    }

    public static PickMeUpEvents_Factory create() {
        return new PickMeUpEvents_Factory();
    }

    public static final class InstanceHolder {
        /**
         * A shared stateless factory, equivalent to one from create().
         */
        public static final PickMeUpEvents_Factory INSTANCE = new PickMeUpEvents_Factory();
    }
}
