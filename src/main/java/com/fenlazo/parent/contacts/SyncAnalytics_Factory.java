/*
 * Dagger factory for SyncAnalytics: each get call constructs a new instance with no arguments, so
 * nothing is shared or cached.
 */
package com.fenlazo.parent.contacts;

import dagger.internal.Factory;

public final class SyncAnalytics_Factory implements Factory<SyncAnalytics> {
    @Override
    public SyncAnalytics get() {
        return new SyncAnalytics();
    }

    public static final class InstanceHolder {
        static {
            new SyncAnalytics_Factory();
        }
    }
}
