package com.fenlazo.locator.data.network.optimizely;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Calls of the Optimizely SDK: the variation of an experiment a user is bucketed into, and the
 * events counted for the experiments.
 */
public interface OptimizelyNetworking {
    /** The key of the experiment's variation the user is in; empty when the user is in no variation. */
    Maybe<String> activate(String experimentKey, String userId);

    Completable track(String eventKey, String userId);
}
