/*
 * Dagger's factory for PermissionStateProvider: get asks both providers for their values on every
 * call and passes them to the constructor.
 */
package com.fenlazo.ring.common.locator.util;

import android.content.Context;

import com.fenlazo.util.android.IPackageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionStateProvider_Factory implements Factory<PermissionStateProvider> {
    public final Provider<Context> contextProvider;
    public final Provider<IPackageUtils> packageUtilsProvider;

    public PermissionStateProvider_Factory(Provider<Context> contextProvider, Provider<IPackageUtils> packageUtilsProvider) {
        this.contextProvider = contextProvider;
        this.packageUtilsProvider = packageUtilsProvider;
    }

    @Override
    public PermissionStateProvider get() {
        // Each call builds a new PermissionStateProvider; nothing is cached here.
        return new PermissionStateProvider(contextProvider.get(), packageUtilsProvider.get());
    }
}
