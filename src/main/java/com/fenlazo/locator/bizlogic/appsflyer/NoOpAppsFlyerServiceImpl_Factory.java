/*
 * Builds the no-op attribution service, which takes no dependencies.
 */
package com.fenlazo.locator.bizlogic.appsflyer;

import dagger.internal.Factory;

public final class NoOpAppsFlyerServiceImpl_Factory implements Factory<NoOpAppsFlyerServiceImpl> {
    @Override
    public NoOpAppsFlyerServiceImpl get() {
        return new NoOpAppsFlyerServiceImpl();
    }

    /**
     * The JVM creates INSTANCE only when this holder class is first used, so one factory is shared
     * without any locking.
     */
    public static final class InstanceHolder {
        public static final NoOpAppsFlyerServiceImpl_Factory INSTANCE = new NoOpAppsFlyerServiceImpl_Factory();
    }
}
