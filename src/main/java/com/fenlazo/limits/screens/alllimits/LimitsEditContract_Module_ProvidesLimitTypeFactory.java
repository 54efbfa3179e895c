/*
 * Hands the module's limit type to the dependency graph, reading it afresh on each get().
 */
package com.fenlazo.limits.screens.alllimits;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class LimitsEditContract_Module_ProvidesLimitTypeFactory implements Factory<Integer> {
    public final LimitsEditContract.Module module;

    public LimitsEditContract_Module_ProvidesLimitTypeFactory(LimitsEditContract.Module module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        Integer providesLimitType = this.module.getLimitType();
        // The boxed value and the non-@Nullable message go to WhereUtil.checkNotNull before the
        // type is returned.
        WhereUtil.checkNotNull((Object) providesLimitType, "Cannot return null from a non-@Nullable @Provides method");
        return providesLimitType;
    }
}
