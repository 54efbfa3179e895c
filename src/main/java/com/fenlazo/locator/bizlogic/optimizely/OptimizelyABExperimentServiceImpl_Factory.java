/*
 * Dagger Factory that builds an OptimizelyABExperimentServiceImpl from the one data-manager
 * provider passed to its constructor.
 */
package com.fenlazo.locator.bizlogic.optimizely;

import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptimizelyABExperimentServiceImpl_Factory implements Factory<OptimizelyABExperimentServiceImpl> {
    public final Provider<OptimizelyABExperimentDataManager> dataManagerProvider;

    public OptimizelyABExperimentServiceImpl_Factory(Provider<OptimizelyABExperimentDataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public OptimizelyABExperimentServiceImpl get() {
        // The provider is asked again on each call, so data-manager sharing follows its binding.
        return new OptimizelyABExperimentServiceImpl(dataManagerProvider.get());
    }
}
