/*
 * Dagger factory for ScreenTimeActionHandler: create() hands out one shared factory, and each
 * get() builds a new handler, because the handler's constructor takes no arguments.
 */
package com.fenlazo.screentime.common.presentation.navigation;

import dagger.internal.Factory;

public final class ScreenTimeActionHandler_Factory implements Factory<ScreenTimeActionHandler> {
    @Override
    public ScreenTimeActionHandler get() {
        return new ScreenTimeActionHandler();
    }

    public static ScreenTimeActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder on first use, so INSTANCE is made lazily and only once.
     */
    public static final class InstanceHolder {
        public static final ScreenTimeActionHandler_Factory INSTANCE = new ScreenTimeActionHandler_Factory();
    }
}
