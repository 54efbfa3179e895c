/*
 * Dagger factory for the sign-in action handler that builds a new handler on every get() call.
 * create() hands out one shared factory instance.
 */
package com.fenlazo.locator.presentation.signin.navigation;

import dagger.internal.Factory;

/**
 * Factory that creates the sign-in action handler.
 */
public final class VerizonSignInActionHandler_Factory implements Factory<VerizonSignInActionHandler> {
    @Override
    public VerizonSignInActionHandler get() {
        return new VerizonSignInActionHandler();
    }

    public static VerizonSignInActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when this holder class is first loaded, which happens on the first
     * create() call.
     */
    public static final class InstanceHolder {
        public static final VerizonSignInActionHandler_Factory INSTANCE = new VerizonSignInActionHandler_Factory();
    }

}
