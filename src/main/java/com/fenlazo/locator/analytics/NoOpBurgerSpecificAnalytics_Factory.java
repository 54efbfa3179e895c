/*
 * Supplies NoOpBurgerSpecificAnalytics for Dagger; since the analytics does nothing, every
 * instance from get() behaves alike.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class NoOpBurgerSpecificAnalytics_Factory implements Factory<NoOpBurgerSpecificAnalytics> {
    @Override
    public NoOpBurgerSpecificAnalytics get() {
        return new NoOpBurgerSpecificAnalytics();
    }

    public static NoOpBurgerSpecificAnalytics_Factory create() {
        // Builds a new factory on each call rather than reusing InstanceHolder.INSTANCE.
        return new NoOpBurgerSpecificAnalytics_Factory();
    }

    public static final class InstanceHolder {
        public static final NoOpBurgerSpecificAnalytics_Factory INSTANCE = new NoOpBurgerSpecificAnalytics_Factory();
    }
}
