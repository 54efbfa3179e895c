/*
 * Provides the user id string from UsageActivityParentContract.Module via Factory.get(), calling
 * module.getUserId() each time and checking it with WhereUtil.checkNotNull; the same getter also
 * feeds the presenter built in DaggerUsageActivityParentContract_Injector.
 */
package com.fenlazo.cni.verizon.activity.presentation;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UsageActivityParentContract_Module_ProvidesUserId$android_ring_feature_carrier_data_releaseFactory implements Factory<String> {
    public final UsageActivityParentContract.Module module;

    public UsageActivityParentContract_Module_ProvidesUserId$android_ring_feature_carrier_data_releaseFactory(UsageActivityParentContract.Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String userId = module.getUserId();
        WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }
}
