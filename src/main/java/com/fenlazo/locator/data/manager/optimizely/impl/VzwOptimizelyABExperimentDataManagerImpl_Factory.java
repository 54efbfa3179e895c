/*
 * Dagger factory for the experiment manager. Each get() asks all four providers for a value and
 * builds a new manager from them. Any reuse of the manager depends on how this factory is bound,
 * not on the factory itself.
 */
package com.fenlazo.locator.data.manager.optimizely.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyAnalytics;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VzwOptimizelyABExperimentDataManagerImpl_Factory implements Factory<VzwOptimizelyABExperimentDataManagerImpl> {
    public final Provider<OptimizelyNetworking> optimizelyNetworkingProvider;
    public final Provider<MeDataManager> meDataManagerProvider;
    public final Provider<OptimizelyAnalytics> optimizelyAnalyticsProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public VzwOptimizelyABExperimentDataManagerImpl_Factory(Provider<OptimizelyNetworking> optimizelyNetworkingProvider, Provider<MeDataManager> meDataManagerProvider, Provider<OptimizelyAnalytics> optimizelyAnalyticsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.optimizelyNetworkingProvider = optimizelyNetworkingProvider;
        this.meDataManagerProvider = meDataManagerProvider;
        this.optimizelyAnalyticsProvider = optimizelyAnalyticsProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public VzwOptimizelyABExperimentDataManagerImpl get() {
        // Arguments follow the constructor's order. Whatever SharedPreferences the fourth provider
        // supplies becomes the store for the user id and the variant entries.
        return new VzwOptimizelyABExperimentDataManagerImpl(optimizelyNetworkingProvider.get(), meDataManagerProvider.get(), optimizelyAnalyticsProvider.get(), sharedPreferencesProvider.get());
    }
}
