/*
 * Dagger factory for WebAppActionHandler. get() builds a new handler on every call. create()
 * returns the single factory instance held in InstanceHolder, which is made when that holder class
 * is first loaded.
 */
package com.fenlazo.cni.webapp_platform.navigation;

import dagger.internal.Factory;

public final class WebAppActionHandler_Factory implements Factory<WebAppActionHandler> {
    @Override
    public WebAppActionHandler get() {
        return new WebAppActionHandler();
    }

    public static WebAppActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final WebAppActionHandler_Factory INSTANCE = new WebAppActionHandler_Factory();
    }
}
