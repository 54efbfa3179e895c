/*
 * Supplies the user id from AppControlsConductorModule.getUserId as a Factory<String>.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Factory that provides dependencies from {@link com.fenlazo.cni.contentfiltering.AppControlsConductorModule}
 */
public final class AppControlsConductorModule_ProvidesAssetIdFactory implements Factory<String> {

    public final AppControlsConductorModule module;

    public AppControlsConductorModule_ProvidesAssetIdFactory(AppControlsConductorModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // The id passes through WhereUtil.checkNotNull before return, unlike the category and
        // policy factories, which return what the module gives, null included.
        String userId = this.module.getUserId();
        WhereUtil.checkNotNull((Object) userId,
                "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }
}
