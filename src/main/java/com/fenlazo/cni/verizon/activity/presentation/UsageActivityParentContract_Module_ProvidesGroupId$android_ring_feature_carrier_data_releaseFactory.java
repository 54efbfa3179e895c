/*
 * Supplies the group id string from UsageActivityParentContract.Module through Dagger's Factory
 * interface, reading module.getGroupId() anew on each get() and passing it to
 * WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.verizon.activity.presentation;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UsageActivityParentContract_Module_ProvidesGroupId$android_ring_feature_carrier_data_releaseFactory implements Factory<String> {
    /**
     * The module is the only source of the value; this factory stores nothing else.
     */
    public final UsageActivityParentContract.Module module;

    public UsageActivityParentContract_Module_ProvidesGroupId$android_ring_feature_carrier_data_releaseFactory(UsageActivityParentContract.Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String groupId = module.getGroupId();
        WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
        return groupId;
    }
}
