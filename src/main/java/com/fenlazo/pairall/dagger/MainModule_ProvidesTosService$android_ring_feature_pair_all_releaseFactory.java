/*
 * Adapts MainModule.getTosService into a Dagger Factory. DaggerPairAllComponent wraps it in
 * DoubleCheck, so the module is asked at most once per component.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.tos.TosService;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getTosService()}.
 */
public final class MainModule_ProvidesTosService$android_ring_feature_pair_all_releaseFactory implements Factory<TosService> {
    public final MainModule module;

    public MainModule_ProvidesTosService$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public TosService get() {
        // Each call reaches the module. A null service throws here.
        TosService service = module.getTosService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
