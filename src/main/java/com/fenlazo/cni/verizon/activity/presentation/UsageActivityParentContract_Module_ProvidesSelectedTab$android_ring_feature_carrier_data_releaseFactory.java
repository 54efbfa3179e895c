/*
 * Exposes the module's selected TabStateInteractor.Tab as a Factory, re-reading
 * module.getSelectedTab() on every get(), so later calls see whatever the module returns at that
 * time.
 */
package com.fenlazo.cni.verizon.activity.presentation;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor;

import dagger.internal.Factory;

public final class UsageActivityParentContract_Module_ProvidesSelectedTab$android_ring_feature_carrier_data_releaseFactory implements Factory<TabStateInteractor.Tab> {
    /**
     * Sole state; the tab itself is never stored in this factory.
     */
    public final UsageActivityParentContract.Module module;

    public UsageActivityParentContract_Module_ProvidesSelectedTab$android_ring_feature_carrier_data_releaseFactory(UsageActivityParentContract.Module module) {
        this.module = module;
    }

    @Override
    public TabStateInteractor.Tab get() {
        TabStateInteractor.Tab selectedTab = module.getSelectedTab();
        WhereUtil.checkNotNull((Object) selectedTab, "Cannot return null from a non-@Nullable @Provides method");
        return selectedTab;
    }
}
