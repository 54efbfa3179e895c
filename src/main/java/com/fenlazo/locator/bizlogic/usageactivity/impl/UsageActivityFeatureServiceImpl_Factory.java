/*
 * Builds UsageActivityFeatureServiceImpl for Dagger; the class takes no dependencies, so one
 * shared factory serves every caller.
 */
package com.fenlazo.locator.bizlogic.usageactivity.impl;

import dagger.internal.Factory;

public final class UsageActivityFeatureServiceImpl_Factory implements Factory<UsageActivityFeatureServiceImpl> {
    @Override
    public UsageActivityFeatureServiceImpl get() {
        return new UsageActivityFeatureServiceImpl();
    }

    public static UsageActivityFeatureServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder class once, on the first call to create(), and its
     * class-initialization locking makes that lazy start thread-safe.
     */
    public static final class InstanceHolder {
        public static final UsageActivityFeatureServiceImpl_Factory INSTANCE = new UsageActivityFeatureServiceImpl_Factory();
    }
}
