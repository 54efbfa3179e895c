/*
 * Dagger factory for ScreenTimePackageResolver. It keeps one context provider, and each get()
 * builds a new resolver from whatever context that provider returns at that moment; create() is
 * the static way to build the factory.
 */
package com.fenlazo.screentime.common.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimePackageResolver_Factory implements Factory<ScreenTimePackageResolver> {
    public final Provider<Context> contextProvider;

    public ScreenTimePackageResolver_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ScreenTimePackageResolver get() {
        return new ScreenTimePackageResolver(contextProvider.get());
    }

    public static ScreenTimePackageResolver_Factory create(Provider<Context> contextProvider) {
        return new ScreenTimePackageResolver_Factory(contextProvider);
    }
}
