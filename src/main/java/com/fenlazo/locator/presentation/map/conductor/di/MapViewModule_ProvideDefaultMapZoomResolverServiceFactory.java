/*
 * Supplies a DefaultMapZoomResolverService to the dependency graph. Each get() call asks
 * MapViewModule for one and runs it through WhereUtil.checkNotNull with the non-null @Provides
 * message before returning it.
 */
package com.fenlazo.locator.presentation.map.conductor.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.presentation.map.DefaultMapZoomResolverService;

import dagger.internal.Factory;

public final class MapViewModule_ProvideDefaultMapZoomResolverServiceFactory implements Factory<DefaultMapZoomResolverService> {
    public final MapViewModule module;

    public MapViewModule_ProvideDefaultMapZoomResolverServiceFactory(MapViewModule module) {
        this.module = module;
    }

    @Override
    public DefaultMapZoomResolverService get() {
        // No caching happens here; sharing depends on what the module returns.
        DefaultMapZoomResolverService service = module.provideDefaultMapZoomResolverService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
