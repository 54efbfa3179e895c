package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.optimizely.ABKey;
import com.fenlazo.ring.commons.entities.optimizely.Variant;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The A/B experiments: the variant the user is in for each, kept once picked, and the events
 * counted for them.
 */
public interface OptimizelyABExperimentDataManager {
    /** The id experiments bucket the user by. */
    void initialize(String fireBaseId);

    /** Picks the variant of each experiment that has none kept yet. */
    Completable activateExperiments();

    /** Picks every experiment's variant again. */
    Completable refreshExperiments();

    Completable syncExperiments();

    Completable fetchExperiments();

    void setShouldUsePairAllVariantFlow(boolean shouldUsePairAllVariantFlow);

    Single<? extends Variant> getVariant(ABKey key);

    Completable trackVariantA();

    Completable trackConversion();
}
