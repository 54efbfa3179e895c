/*
 * Creates LimitsActionsHandler instances: get() builds a new one each call, while create() returns
 * one shared factory.
 */
package com.fenlazo.limits.screens.navigation;

import dagger.internal.Factory;

/**
 * Factory for constructing LimitsActionsHandler.
 *
 */
public final class LimitsActionsHandler_Factory implements Factory<LimitsActionsHandler> {

    @Override
    public LimitsActionsHandler get() {
        return new LimitsActionsHandler();
    }

    public static LimitsActionsHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first used, which happens on the first create() call.
         */
        public static final LimitsActionsHandler_Factory INSTANCE = new LimitsActionsHandler_Factory();
    }
}
