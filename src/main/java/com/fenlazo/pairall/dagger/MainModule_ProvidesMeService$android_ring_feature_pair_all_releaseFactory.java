/*
 * Adapts MainModule.getMeService into a Dagger Factory. DaggerPairAllComponent wraps it in
 * DoubleCheck, so the module is asked at most once per component.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.me.MeService;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getMeService()}.
 */
public final class MainModule_ProvidesMeService$android_ring_feature_pair_all_releaseFactory implements Factory<MeService> {
    public final MainModule module;

    public MainModule_ProvidesMeService$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public MeService get() {
        // Each call reaches the module. A null service throws here.
        MeService service = module.getMeService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
