/*
 * Builds LocalDeviceLocationStateServiceImpl from a Context provider and a CurrentUserDataManager
 * provider, resolving both only when get() runs.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import android.content.Context;

import com.fenlazo.locator.data.manager.CurrentUserDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDeviceLocationStateServiceImpl_Factory implements Factory<LocalDeviceLocationStateServiceImpl> {
    public final Provider<Context> contextProvider;
    public final Provider<CurrentUserDataManager> currentUserDataManagerProvider;

    public LocalDeviceLocationStateServiceImpl_Factory(Provider<Context> contextProvider, Provider<CurrentUserDataManager> currentUserDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.currentUserDataManagerProvider = currentUserDataManagerProvider;
    }

    @Override
    public LocalDeviceLocationStateServiceImpl get() {
        // Each call makes a new service with its own empty state subject, so instances built
        // separately share no location state.
        return new LocalDeviceLocationStateServiceImpl(contextProvider.get(), currentUserDataManagerProvider.get());
    }
}
