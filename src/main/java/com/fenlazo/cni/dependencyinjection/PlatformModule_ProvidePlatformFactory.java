/*
 * Supplies the Platform value for injection: get asks PlatformModule.providePlatform for it and
 * runs it through WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.dependencyinjection;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.model.Platform;

import dagger.internal.Factory;

public final class PlatformModule_ProvidePlatformFactory implements Factory<Platform> {
    public final PlatformModule module;

    public PlatformModule_ProvidePlatformFactory(PlatformModule module) {
        this.module = module;
    }

    @Override
    public Platform get() {
        // Each get makes a fresh call to providePlatform; nothing is cached here.
        Platform platform = module.providePlatform();
        WhereUtil.checkNotNull((Object) platform, "Cannot return null from a non-@Nullable @Provides method");
        return platform;
    }
}
