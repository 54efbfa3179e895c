/*
 * Dagger factory for the action handler: get builds a new handler on every call, while create
 * returns one shared factory instance, made when the holder class is first used.
 */
package com.fenlazo.cni.contentfiltering.screens.navigation;

import dagger.internal.Factory;

public final class AppControlsActionHandler_Factory implements Factory<AppControlsActionHandler> {
    @Override
    public AppControlsActionHandler get() {
        return new AppControlsActionHandler();
    }

    public static AppControlsActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final AppControlsActionHandler_Factory INSTANCE = new AppControlsActionHandler_Factory();
    }
}
