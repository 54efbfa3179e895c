/*
 * Hands out StalloneAppUpdateHandler instances. The handler needs no dependencies, so create()
 * returns one shared factory, built when InstanceHolder is first loaded, while each get() still
 * makes a new handler.
 */
package com.fenlazo.locator.app;

import dagger.internal.Factory;

public final class StalloneAppUpdateHandler_Factory implements Factory<StalloneAppUpdateHandler> {
    @Override
    public StalloneAppUpdateHandler get() {
        return new StalloneAppUpdateHandler();
    }

    public static StalloneAppUpdateHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final StalloneAppUpdateHandler_Factory INSTANCE = new StalloneAppUpdateHandler_Factory();
    }
}
