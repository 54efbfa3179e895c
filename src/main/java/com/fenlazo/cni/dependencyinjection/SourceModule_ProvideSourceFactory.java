/*
 * Supplies the source string for injection. get hands its module to the static provideSource,
 * which asks the module for the value and checks it with WhereUtil.checkNotNull before returning
 * it.
 */
package com.fenlazo.cni.dependencyinjection;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class SourceModule_ProvideSourceFactory implements Factory<String> {
    public final SourceModule module;

    public SourceModule_ProvideSourceFactory(SourceModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideSource(module);
    }

    /**
     * Callable without a factory instance; it does the same work as get for any module passed in.
     */
    public static String provideSource(SourceModule instance) {
        String source = instance.provideSource();
        WhereUtil.checkNotNull((Object) source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
