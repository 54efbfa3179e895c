/*
 * Adapts MainModule.getPairingExperimentStore into a Dagger Factory, so the store can be requested
 * through a Provider.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getPairingExperimentStore()}.
 */
public final class MainModule_ProvidesPairingExperimentStore$android_ring_feature_pair_all_releaseFactory implements Factory<PairingExperimentStore> {
    public final MainModule module;

    public MainModule_ProvidesPairingExperimentStore$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public PairingExperimentStore get() {
        // Calls the module on every get(), so any caching must come from a wrapper such as
        // DoubleCheck. A null store throws instead of being returned.
        PairingExperimentStore store = module.getPairingExperimentStore();
        WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
