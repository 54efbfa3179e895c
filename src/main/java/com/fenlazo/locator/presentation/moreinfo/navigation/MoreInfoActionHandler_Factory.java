/*
 * Dagger Factory for MoreInfoActionHandler. create returns one shared factory held by
 * InstanceHolder, and get builds a new handler on every call.
 */
package com.fenlazo.locator.presentation.moreinfo.navigation;

import dagger.internal.Factory;

public final class MoreInfoActionHandler_Factory implements Factory<MoreInfoActionHandler> {
    @Override
    public MoreInfoActionHandler get() {
        return new MoreInfoActionHandler();
    }

    public static MoreInfoActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final MoreInfoActionHandler_Factory INSTANCE = new MoreInfoActionHandler_Factory();
    }
}
