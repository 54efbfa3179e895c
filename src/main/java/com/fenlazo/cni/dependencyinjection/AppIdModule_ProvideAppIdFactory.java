/*
 * Supplies the app id string for injection: each get asks AppIdModule.provideAppId for the value
 * and passes it through WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.dependencyinjection;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class AppIdModule_ProvideAppIdFactory implements Factory<String> {
    /**
     * The same module instance serves every get call.
     */
    public final AppIdModule module;

    public AppIdModule_ProvideAppIdFactory(AppIdModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String appId = module.provideAppId();
        WhereUtil.checkNotNull((Object) appId, "Cannot return null from a non-@Nullable @Provides method");
        return appId;
    }
}
