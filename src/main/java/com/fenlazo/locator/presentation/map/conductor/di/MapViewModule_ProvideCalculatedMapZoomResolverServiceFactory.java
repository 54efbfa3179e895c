/*
 * Supplies a CalculatedMapZoomResolverService to the dependency graph. Each get() call asks
 * MapViewModule for one and passes it through WhereUtil.checkNotNull with the non-null @Provides
 * message before returning it.
 */
package com.fenlazo.locator.presentation.map.conductor.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.presentation.map.CalculatedMapZoomResolverService;

import dagger.internal.Factory;

public final class MapViewModule_ProvideCalculatedMapZoomResolverServiceFactory implements Factory<CalculatedMapZoomResolverService> {
    public final MapViewModule module;

    public MapViewModule_ProvideCalculatedMapZoomResolverServiceFactory(MapViewModule module) {
        this.module = module;
    }

    @Override
    public CalculatedMapZoomResolverService get() {
        // Nothing is cached here, so whether callers share one instance depends on the module.
        CalculatedMapZoomResolverService service = module.provideCalculatedMapZoomResolverService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
