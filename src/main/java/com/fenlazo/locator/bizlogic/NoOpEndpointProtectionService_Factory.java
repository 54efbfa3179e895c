/*
 * Supplies NoOpEndpointProtectionService, which needs no dependencies, so get() and create() take
 * nothing.
 */
package com.fenlazo.locator.bizlogic;

import dagger.internal.Factory;

public final class NoOpEndpointProtectionService_Factory implements Factory<NoOpEndpointProtectionService> {
    @Override
    public NoOpEndpointProtectionService get() {
        // A fresh instance per call.
        return new NoOpEndpointProtectionService();
    }

    public static NoOpEndpointProtectionService_Factory create() {
        return new NoOpEndpointProtectionService_Factory();
    }
}
