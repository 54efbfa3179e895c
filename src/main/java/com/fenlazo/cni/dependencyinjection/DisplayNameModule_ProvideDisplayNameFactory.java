/*
 * Supplies the display name string for injection. get hands its module to the static
 * provideDisplayName, which asks the module for the value and checks it with
 * WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.dependencyinjection;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class DisplayNameModule_ProvideDisplayNameFactory implements Factory<String> {
    public final DisplayNameModule module;

    public DisplayNameModule_ProvideDisplayNameFactory(DisplayNameModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideDisplayName(module);
    }

    /**
     * Callable without a factory; get simply passes its own module here, so both paths give the
     * same checked value.
     */
    public static String provideDisplayName(DisplayNameModule instance) {
        String displayName = instance.provideDisplayName();
        WhereUtil.checkNotNull((Object) displayName, "Cannot return null from a non-@Nullable @Provides method");
        return displayName;
    }
}
