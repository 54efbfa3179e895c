/*
 * Dagger factory for the location-alerts action handler: each get call builds a new handler, and
 * create returns one shared factory instance.
 */
package com.fenlazo.locator.navigation;

import dagger.internal.Factory;

public final class VerizonLocationAlertsActionHandler_Factory implements Factory<VerizonLocationAlertsActionHandler> {
    @Override
    public VerizonLocationAlertsActionHandler get() {
        return new VerizonLocationAlertsActionHandler();
    }

    public static VerizonLocationAlertsActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Nested holder, so the shared factory is made when create first reads it.
     */
    public static final class InstanceHolder {
        public static final VerizonLocationAlertsActionHandler_Factory INSTANCE = new VerizonLocationAlertsActionHandler_Factory();
    }
}
