package com.fenlazo.locator.data.manager.optimizely.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyAnalytics;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;

import javax.inject.Inject;

/**
 * Implements OptimizelyABExperimentDataManager over what Dagger hands it.
 */
public class VzwOptimizelyABExperimentDataManagerImpl implements OptimizelyABExperimentDataManager {
    public final OptimizelyNetworking optimizelyNetworking;
    public final MeDataManager meDataManager;
    public final OptimizelyAnalytics optimizelyAnalytics;
    public final SharedPreferences sharedPreferences;

    @Inject
    public VzwOptimizelyABExperimentDataManagerImpl(OptimizelyNetworking optimizelyNetworking, MeDataManager meDataManager, OptimizelyAnalytics optimizelyAnalytics, SharedPreferences sharedPreferences) {
        this.optimizelyNetworking = optimizelyNetworking;
        this.meDataManager = meDataManager;
        this.optimizelyAnalytics = optimizelyAnalytics;
        this.sharedPreferences = sharedPreferences;
    }
}
