/*
 * Hands the module's user id to the dependency graph, reading it afresh on each get().
 */
package com.fenlazo.limits.screens.alllimits;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class LimitsEditContract_Module_ProvideUserIdFactory implements Factory<String> {
    public final LimitsEditContract.Module module;

    public LimitsEditContract_Module_ProvideUserIdFactory(LimitsEditContract.Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String provideUserId = this.module.getUserId();
        // The value and the non-@Nullable message go to WhereUtil.checkNotNull before the id is
        // returned.
        WhereUtil.checkNotNull((Object) provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserId;
    }
}
