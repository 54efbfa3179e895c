/*
 * Supplies SignInEvents: create returns one shared factory, while get builds a new SignInEvents on
 * each call.
 */
package com.fenlazo.ring.common.analytics;

import dagger.internal.Factory;

public final class SignInEvents_Factory implements Factory<SignInEvents> {

    /**
     * The holder is initialized on first use, so the shared factory is made lazily.
     */
    public static final class InstanceHolder {
        public static final SignInEvents_Factory INSTANCE = new SignInEvents_Factory();
    }

    @Override
    public SignInEvents get() {
        return new SignInEvents();
    }

    public static SignInEvents_Factory create() {
        return InstanceHolder.INSTANCE;
    }
}
