/*
 * Adapts MainModule.getFilterSortUserService into a Dagger Factory. DaggerPairAllComponent wraps
 * it in DoubleCheck, so every SendLinkPresenter gets the same instance.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getFilterSortUserService()}.
 */
public final class MainModule_ProvidesFilterSortUserService$android_ring_feature_pair_all_releaseFactory implements Factory<FilterSortUserService> {
    public final MainModule module;

    public MainModule_ProvidesFilterSortUserService$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public FilterSortUserService get() {
        // Calls the module on each get(). A null service throws here instead of reaching the
        // presenter.
        FilterSortUserService service = module.getFilterSortUserService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
