/*
 * Hands out AppUpdateEvents for Dagger; the factory holds no state, so a new one from create() and
 * the shared InstanceHolder.INSTANCE behave the same.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class AppUpdateEvents_Factory implements Factory<AppUpdateEvents> {
    @Override
    public AppUpdateEvents get() {
        return new AppUpdateEvents();
    }

    public static AppUpdateEvents_Factory create() {
        return new AppUpdateEvents_Factory();
    }

    public static final class InstanceHolder {
        public static final AppUpdateEvents_Factory INSTANCE = new AppUpdateEvents_Factory();
    }
}
