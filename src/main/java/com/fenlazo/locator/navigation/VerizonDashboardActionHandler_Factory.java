/*
 * Dagger factory for the dashboard action handler: get builds a new handler on every call, while
 * create hands out one shared factory.
 */
package com.fenlazo.locator.navigation;

import dagger.internal.Factory;

public final class VerizonDashboardActionHandler_Factory implements Factory<VerizonDashboardActionHandler> {
    @Override
    public VerizonDashboardActionHandler get() {
        return new VerizonDashboardActionHandler();
    }

    public static VerizonDashboardActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class, so the shared factory is built on first use of create.
     */
    public static final class InstanceHolder {
        public static final VerizonDashboardActionHandler_Factory INSTANCE = new VerizonDashboardActionHandler_Factory();
    }
}
