/*
 * Dagger factory for a handler with no dependencies: one shared factory lives in a lazily loaded
 * holder class, and each get builds a new handler.
 */
package com.fenlazo.locator.presentation.dashboard.navigation;

import dagger.internal.Factory;

public final class DashboardActionHandler_Factory implements Factory<DashboardActionHandler> {
    @Override
    public DashboardActionHandler get() {
        return new DashboardActionHandler();
    }

    public static DashboardActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final DashboardActionHandler_Factory INSTANCE = new DashboardActionHandler_Factory();
    }
}
