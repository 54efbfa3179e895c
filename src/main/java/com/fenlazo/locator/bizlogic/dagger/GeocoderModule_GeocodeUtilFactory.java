/*
 * Dagger factory for GeocodeUtil. get() obtains a GeoProviderService and a Context from their
 * providers and delegates to the static provideGeocodeUtil, where the module builds the util and
 * WhereUtil.checkNotNull inspects the result.
 */
package com.fenlazo.locator.bizlogic.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocoderModule_GeocodeUtilFactory implements Factory<GeocodeUtil> {
  public final GeocoderModule module;

  public final Provider<GeoProviderService> geoProviderServiceProvider;

  public final Provider<Context> contextProvider;

  public GeocoderModule_GeocodeUtilFactory(GeocoderModule module,
      Provider<GeoProviderService> geoProviderServiceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.geoProviderServiceProvider = geoProviderServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeocodeUtil get() {
    // Java evaluates arguments left to right, so on every call the service provider is queried
    // before the context provider.
    return provideGeocodeUtil(module, geoProviderServiceProvider.get(), contextProvider.get());
  }

  /**
   * Static, so it can be called directly with a module and explicit dependencies.
   */
  public static GeocodeUtil provideGeocodeUtil(GeocoderModule instance,
      GeoProviderService geoProviderService, Context context) {
    GeocodeUtil geocodeUtil = instance.geocodeUtil(geoProviderService, context);
    WhereUtil.checkNotNull(geocodeUtil, "Cannot return null from a non-@Nullable @Provides method");
    return geocodeUtil;
  }
}
