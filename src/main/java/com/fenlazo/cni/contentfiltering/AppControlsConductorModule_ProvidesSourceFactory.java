/*
 * Supplies the launch source string from AppControlsConductorModule.getSource as a
 * Factory<String>.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Factory that provides dependencies from {@link com.fenlazo.cni.contentfiltering.AppControlsConductorModule}
 */
public final class AppControlsConductorModule_ProvidesSourceFactory implements Factory<String> {

    public final AppControlsConductorModule module;

    public AppControlsConductorModule_ProvidesSourceFactory(AppControlsConductorModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // createIntent always writes this extra, falling back to Source.OTHER's value, and the
        // result still passes through WhereUtil.checkNotNull.
        String source = this.module.getSource();
        WhereUtil.checkNotNull((Object) source,
                "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
