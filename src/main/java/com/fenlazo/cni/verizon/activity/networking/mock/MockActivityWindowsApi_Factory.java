/*
 * Factory that builds a fresh MockActivityWindowsApi on every get; InstanceHolder keeps one shared
 * factory object.
 */
package com.fenlazo.cni.verizon.activity.networking.mock;

import dagger.internal.Factory;

/**
 * Factory for constructing MockActivityWindowsApi.
 */
public final class MockActivityWindowsApi_Factory implements Factory<MockActivityWindowsApi> {

    @Override
    public MockActivityWindowsApi get() {
        return new MockActivityWindowsApi();
    }

    public static final class InstanceHolder {
        public static final MockActivityWindowsApi_Factory INSTANCE = new MockActivityWindowsApi_Factory();
    }
}
