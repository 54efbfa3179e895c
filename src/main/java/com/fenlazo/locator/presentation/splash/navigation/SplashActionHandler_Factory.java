/*
 * Factory for SplashActionHandler: create() always returns the single instance held by
 * InstanceHolder, while each get() builds a new handler.
 */
package com.fenlazo.locator.presentation.splash.navigation;

import dagger.internal.Factory;

public final class SplashActionHandler_Factory implements Factory<SplashActionHandler> {
    @Override
    public SplashActionHandler get() {
        return new SplashActionHandler();
    }

    public static SplashActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SplashActionHandler_Factory INSTANCE = new SplashActionHandler_Factory();
    }
}
