/*
 * Adapts MainModule.getCurrentGroupAndUserService into a Dagger Factory. DaggerPairAllComponent
 * wraps it in DoubleCheck, so all send-link presenters share one instance.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getCurrentGroupAndUserService()}.
 */
public final class MainModule_GroupAndUserService$android_ring_feature_pair_all_releaseFactory implements Factory<CurrentGroupAndUserService> {
    public final MainModule module;

    public MainModule_GroupAndUserService$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public CurrentGroupAndUserService get() {
        // Calls the module on each get(). A null service throws instead of reaching a presenter.
        CurrentGroupAndUserService service = module.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
