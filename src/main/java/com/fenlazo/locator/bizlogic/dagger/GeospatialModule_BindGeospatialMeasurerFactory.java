/*
 * Dagger factory for GeospatialMeasurer. Each get() fetches a GeoProviderService from its provider
 * and lets the module's bindGeospatialMeasurer build the measurer from it. The result passes
 * through WhereUtil.checkNotNull before it is returned.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.geo.map.GeoProviderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeospatialModule_BindGeospatialMeasurerFactory implements Factory<GeospatialMeasurer> {
  public final GeospatialModule module;

  public final Provider<GeoProviderService> geoProviderServiceProvider;

  public GeospatialModule_BindGeospatialMeasurerFactory(GeospatialModule module,
      Provider<GeoProviderService> geoProviderServiceProvider) {
    this.module = module;
    this.geoProviderServiceProvider = geoProviderServiceProvider;
  }

  @Override
  public GeospatialMeasurer get() {
    // Nothing is cached here: every call asks both the provider and the module again.
    GeospatialMeasurer geospatialMeasurer = module.bindGeospatialMeasurer(geoProviderServiceProvider.get());
    WhereUtil.checkNotNull(geospatialMeasurer, "Cannot return null from a non-@Nullable @Provides method");
    return geospatialMeasurer;
  }
}
