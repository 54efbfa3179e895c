/*
 * Supplies the user id for Dagger by calling module.provideUserId on every get and passing the
 * result through WhereUtil.checkNotNull; nothing is cached.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class Module_ProvidesUserIdFactory implements Factory<String> {
    public final Module module;

    public Module_ProvidesUserIdFactory(Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String provideUserId = module.provideUserId();
        WhereUtil.checkNotNull((Object) provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserId;
    }
}
