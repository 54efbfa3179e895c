/*
 * Hands the module's display name to the dependency graph, reading it afresh on each get().
 */
package com.fenlazo.limits.screens.alllimits;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class LimitsEditContract_Module_ProvideDisplayNameFactory implements Factory<String> {
    public final LimitsEditContract.Module module;

    public LimitsEditContract_Module_ProvideDisplayNameFactory(LimitsEditContract.Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String provideDisplayName = this.module.getDisplayName();
        // The value and the non-@Nullable message go to WhereUtil.checkNotNull before the name is
        // returned.
        WhereUtil.checkNotNull((Object) provideDisplayName, "Cannot return null from a non-@Nullable @Provides method");
        return provideDisplayName;
    }
}
