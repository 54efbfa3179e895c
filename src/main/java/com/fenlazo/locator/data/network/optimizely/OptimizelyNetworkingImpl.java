/*
 * Wraps the Optimizely Android SDK client in RxJava types. Both calls are deferred, so the SDK
 * work runs on the thread that subscribes. The client is built lazily and shared by every call
 * after the first.
 */
package com.fenlazo.locator.data.network.optimizely;

import android.app.Application;

import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.optimizely.ab.android.sdk.OptimizelyManager;
import com.optimizely.ab.config.Variation;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Implements OptimizelyNetworking over the Optimizely SDK's client, started on first use.
 */
public class OptimizelyNetworkingImpl implements OptimizelyNetworking {
    public final Application application;
    /**
     * Written only inside the synchronized client(), so concurrent first calls build a single
     * client.
     */
    private OptimizelyClient client;

    @Inject
    public OptimizelyNetworkingImpl(Application application) {
        this.application = application;
    }

    public synchronized OptimizelyClient client() {
        if (client == null) {
            // The first call builds and initializes the client synchronously on the subscribing
            // thread, so that subscription may block while this runs.
            client = OptimizelyManager.builder().build(application).initialize(application, null);
        }
        return client;
    }

    @Override
    public Maybe<String> activate(String experimentKey, String userId) {
        return Maybe.fromCallable(() -> {
            Variation variation = client().activate(experimentKey, userId);
            // Maybe.fromCallable treats a null return as empty, which lets the data manager fall
            // back to its default variant.
            return variation == null ? null : variation.getKey();
        });
    }

    @Override
    public Completable track(String eventKey, String userId) {
        return Completable.fromAction(() -> client().track(eventKey, userId));
    }
}
