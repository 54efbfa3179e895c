/*
 * Supplies the group id held by LimitsDashboardContract.Module as a Dagger Factory; each get()
 * reads it anew and passes it through WhereUtil.checkNotNull, whose message says null is not
 * allowed.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class LimitsDashboardContract_Module_ProvideGroupIdFactory implements Factory<String> {
    public final LimitsDashboardContract.Module module;

    public LimitsDashboardContract_Module_ProvideGroupIdFactory(LimitsDashboardContract.Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String provided = module.getGroupId();
        WhereUtil.checkNotNull((Object) provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
