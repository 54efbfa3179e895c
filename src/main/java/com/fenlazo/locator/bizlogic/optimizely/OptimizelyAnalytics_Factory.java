/*
 * Dagger Factory for OptimizelyAnalytics, which has no dependencies. create() answers one shared
 * factory.
 */
package com.fenlazo.locator.bizlogic.optimizely;

import dagger.internal.Factory;

public final class OptimizelyAnalytics_Factory implements Factory<OptimizelyAnalytics> {
    @Override
    public OptimizelyAnalytics get() {
        return new OptimizelyAnalytics();
    }

    public static OptimizelyAnalytics_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM builds INSTANCE on first access only.
     */
    public static final class InstanceHolder {
        public static final OptimizelyAnalytics_Factory INSTANCE = new OptimizelyAnalytics_Factory();
    }
}
