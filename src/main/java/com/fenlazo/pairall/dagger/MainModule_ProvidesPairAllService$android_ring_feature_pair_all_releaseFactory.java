/*
 * Adapts MainModule.getPairAllService into a Dagger Factory. DaggerPairAllComponent wraps it in
 * DoubleCheck, so the module is asked at most once per component.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.pairall.PairAllService;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getPairAllService()}.
 */
public final class MainModule_ProvidesPairAllService$android_ring_feature_pair_all_releaseFactory implements Factory<PairAllService> {
    public final MainModule module;

    public MainModule_ProvidesPairAllService$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public PairAllService get() {
        // Each call reaches the module. A null service throws here instead of being returned.
        PairAllService service = module.getPairAllService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
