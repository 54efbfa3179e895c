/*
 * A contract of the experiment service. initialize takes the Application and an id and returns
 * nothing, while every other operation returns an Rx type or sets a flag.
 */
package com.fenlazo.locator.bizlogic.optimizely;

import android.app.Application;

import com.fenlazo.ring.commons.entities.optimizely.ABKey;
import com.fenlazo.ring.commons.entities.optimizely.Variant;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * A/B experiments: the variant the user is in, and the events counted for them.
 */
public interface ABExperimentService {

    void initialize(Application application, String fireBaseId);

    Completable activateExperiments();

    Completable refreshExperiments();

    Completable syncExperiments();

    Completable fetchExperiments();

    void setShouldUsePairAllVariantFlow(boolean shouldUsePairAllVariantFlow);

    /**
     * The wildcard lets an implementation answer a narrower subtype of Variant for the given key.
     */
    Single<? extends Variant> getVariant(ABKey key);

    Completable trackVariantA();

    Completable trackConversion();
}
