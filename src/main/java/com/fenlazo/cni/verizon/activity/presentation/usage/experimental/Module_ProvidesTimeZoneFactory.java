/*
 * Supplies the time zone string for Dagger by calling module.provideTimeZone on every get and
 * passing the result through WhereUtil.checkNotNull; nothing is cached.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class Module_ProvidesTimeZoneFactory implements Factory<String> {
    public final Module module;

     public Module_ProvidesTimeZoneFactory(Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String provideTimeZone = module.provideTimeZone();
        WhereUtil.checkNotNull((Object) provideTimeZone, "Cannot return null from a non-@Nullable @Provides method");
        return provideTimeZone;
    }
}
