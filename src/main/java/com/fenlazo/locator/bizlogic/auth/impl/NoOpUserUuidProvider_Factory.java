/*
 * Builds NoOpUserUuidProvider, which takes no dependencies.
 */
package com.fenlazo.locator.bizlogic.auth.impl;

import dagger.internal.Factory;

public final class NoOpUserUuidProvider_Factory implements Factory<NoOpUserUuidProvider> {
    @Override
    public NoOpUserUuidProvider get() {
        return new NoOpUserUuidProvider();
    }

    /**
     * Returns a new factory on each call instead of a shared one.
     */
    public static NoOpUserUuidProvider_Factory create() {
        return new NoOpUserUuidProvider_Factory();
    }
}
