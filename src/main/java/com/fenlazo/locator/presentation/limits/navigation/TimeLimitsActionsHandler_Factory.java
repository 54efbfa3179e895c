/*
 * Provides the handler to the dependency graph. get builds a new handler on every call, while
 * create returns one shared factory instance, which the JVM creates when InstanceHolder is first
 * used.
 */
package com.fenlazo.locator.presentation.limits.navigation;

import dagger.internal.Factory;

public final class TimeLimitsActionsHandler_Factory implements Factory<TimeLimitsActionsHandler> {
    @Override
    public TimeLimitsActionsHandler get() {
        return new TimeLimitsActionsHandler();
    }

    public static TimeLimitsActionsHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final TimeLimitsActionsHandler_Factory INSTANCE = new TimeLimitsActionsHandler_Factory();
    }
}
