/*
 * Supplies the group id for Dagger by calling module.provideGroupId on every get and passing the
 * result through WhereUtil.checkNotNull; no value is cached between calls.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class Module_ProvidesGroupIdFactory implements Factory<String> {
    public final Module module;

    public Module_ProvidesGroupIdFactory(Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String provideGroupId = module.provideGroupId();
        WhereUtil.checkNotNull((Object) provideGroupId, "Cannot return null from a non-@Nullable @Provides method");
        return provideGroupId;
    }

}
