/*
 * Supplies a MapProvider to the dependency graph. Each get() resolves the GeoProviderService,
 * passes it to MapViewModule.provideMapProvider, and checks the result with WhereUtil.checkNotNull
 * before returning it.
 */
package com.fenlazo.locator.presentation.map.conductor.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.geo.map.MapProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModule_ProvideMapProviderFactory implements Factory<MapProvider> {
    public final MapViewModule module;
    public final Provider<GeoProviderService> geoProviderService;

    public MapViewModule_ProvideMapProviderFactory(MapViewModule module, Provider<GeoProviderService> geoProviderService) {
        this.module = module;
        this.geoProviderService = geoProviderService;
    }

    @Override
    public MapProvider get() {
        // The geo service is resolved lazily at call time, not when this factory is constructed.
        MapProvider map = module.provideMapProvider(geoProviderService.get());
        WhereUtil.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
        return map;
    }
}
