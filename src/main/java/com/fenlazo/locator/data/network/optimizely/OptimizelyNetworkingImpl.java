package com.fenlazo.locator.data.network.optimizely;

import android.app.Application;

import javax.inject.Inject;

/**
 * Implements OptimizelyNetworking over what Dagger hands it.
 */
public class OptimizelyNetworkingImpl implements OptimizelyNetworking {
    public final Application application;

    @Inject
    public OptimizelyNetworkingImpl(Application application) {
        this.application = application;
    }
}
