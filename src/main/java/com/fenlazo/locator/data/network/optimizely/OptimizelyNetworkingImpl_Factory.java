/*
 * Dagger factory that builds a new OptimizelyNetworkingImpl from the provided Application on each
 * get(). Every instance starts its own lazily built SDK client.
 */
package com.fenlazo.locator.data.network.optimizely;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptimizelyNetworkingImpl_Factory implements Factory<OptimizelyNetworkingImpl> {
    public final Provider<Application> applicationProvider;

    public OptimizelyNetworkingImpl_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public OptimizelyNetworkingImpl get() {
        return new OptimizelyNetworkingImpl(applicationProvider.get());
    }
}
