/*
 * Supplies a MapOptionsFactory to the dependency graph. It resolves a MapMarkerProvider from the
 * injected provider, hands it to MapViewModule.provideMapOptionsFactory, and checks the result
 * with WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.locator.presentation.map.conductor.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.presentation.map.MapOptionsFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModule_ProvideMapOptionsFactoryFactory implements Factory<MapOptionsFactory> {
    public final MapViewModule module;
    public final Provider<MapMarkerProvider> markerProvider;

    public MapViewModule_ProvideMapOptionsFactoryFactory(MapViewModule module, Provider<MapMarkerProvider> markerProvider) {
        this.module = module;
        this.markerProvider = markerProvider;
    }

    @Override
    public MapOptionsFactory get() {
        // markerProvider.get() runs on every call, so each factory receives whatever marker
        // provider the Provider hands out at that moment.
        MapOptionsFactory factory = module.provideMapOptionsFactory(markerProvider.get());
        WhereUtil.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
