/*
 * Supplies NoOpProvisioningEventService for Dagger; it offers no create(), leaving
 * InstanceHolder.INSTANCE and its default constructor as the ways to get a factory.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class NoOpProvisioningEventService_Factory implements Factory<NoOpProvisioningEventService> {

    @Override
    public NoOpProvisioningEventService get() {
        return new NoOpProvisioningEventService();
    }

    public static final class InstanceHolder {
        public static final NoOpProvisioningEventService_Factory INSTANCE = new NoOpProvisioningEventService_Factory();
    }
}
