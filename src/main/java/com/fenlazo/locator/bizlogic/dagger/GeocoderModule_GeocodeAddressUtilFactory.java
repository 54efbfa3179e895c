/*
 * Dagger factory for GeocodeAddressUtil. get() pulls a Context and a GeocodeUtil from their
 * providers and delegates to the static provideGeocodeAddressUtil. That method asks the module to
 * build the util and checks the result with WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.bizlogic.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.util.GeocodeAddressUtil;
import com.fenlazo.ring.common.geo.GeocodeUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocoderModule_GeocodeAddressUtilFactory implements Factory<GeocodeAddressUtil> {
  public final GeocoderModule module;

  public final Provider<Context> contextProvider;

  public final Provider<GeocodeUtil> geocodeUtilProvider;

  public GeocoderModule_GeocodeAddressUtilFactory(GeocoderModule module,
      Provider<Context> contextProvider, Provider<GeocodeUtil> geocodeUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.geocodeUtilProvider = geocodeUtilProvider;
  }

  @Override
  public GeocodeAddressUtil get() {
    return provideGeocodeAddressUtil(module, contextProvider.get(), geocodeUtilProvider.get());
  }

  /**
   * Being static, this can be called with an explicit module and dependencies, without any factory
   * or providers. get() is just this call with freshly obtained arguments.
   */
  public static GeocodeAddressUtil provideGeocodeAddressUtil(GeocoderModule instance,
      Context context, GeocodeUtil geocodeUtil) {
    GeocodeAddressUtil geocodeAddressUtil = instance.geocodeAddressUtil(context, geocodeUtil);
    WhereUtil.checkNotNull(geocodeAddressUtil, "Cannot return null from a non-@Nullable @Provides method");
    return geocodeAddressUtil;
  }
}
