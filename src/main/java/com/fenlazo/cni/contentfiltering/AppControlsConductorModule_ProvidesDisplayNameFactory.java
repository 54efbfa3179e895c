/*
 * Supplies the user name extra, read through AppControlsConductorModule.getUserName, as a
 * Factory<String>.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Factory that provides dependencies from {@link com.fenlazo.cni.contentfiltering.AppControlsConductorModule}
 */
public final class AppControlsConductorModule_ProvidesDisplayNameFactory implements Factory<String> {

    public final AppControlsConductorModule module;

    public AppControlsConductorModule_ProvidesDisplayNameFactory(AppControlsConductorModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Unlike the category factories, the name passes through WhereUtil.checkNotNull before it
        // is handed out.
        String userName = this.module.getUserName();
        WhereUtil.checkNotNull((Object) userName,
                "Cannot return null from a non-@Nullable @Provides method");
        return userName;
    }
}
