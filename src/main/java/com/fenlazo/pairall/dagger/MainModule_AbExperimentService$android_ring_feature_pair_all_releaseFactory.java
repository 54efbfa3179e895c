/*
 * Adapts MainModule.getAbExperimentService into a Dagger Factory, so the service can be requested
 * through a Provider.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getAbExperimentService()}.
 */
public final class MainModule_AbExperimentService$android_ring_feature_pair_all_releaseFactory implements Factory<ABExperimentService> {
    public final MainModule module;

    public MainModule_AbExperimentService$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public ABExperimentService get() {
        // Calls the module on every get(), so any caching must come from a wrapper such as
        // DoubleCheck. A null result throws instead of being returned.
        ABExperimentService service = module.getAbExperimentService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
