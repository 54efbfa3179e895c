/*
 * Dagger factory for the time-limits action handler: get builds a new handler on every call, and
 * create returns one shared factory.
 */
package com.fenlazo.locator.navigation;

import dagger.internal.Factory;

public final class VerizonTimeLimitsActionHandler_Factory implements Factory<VerizonTimeLimitsActionHandler> {
    @Override
    public VerizonTimeLimitsActionHandler get() {
        return new VerizonTimeLimitsActionHandler();
    }

    public static VerizonTimeLimitsActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class, so the shared factory is built on first access.
     */
    public static final class InstanceHolder {
        public static final VerizonTimeLimitsActionHandler_Factory INSTANCE = new VerizonTimeLimitsActionHandler_Factory();
    }
}
