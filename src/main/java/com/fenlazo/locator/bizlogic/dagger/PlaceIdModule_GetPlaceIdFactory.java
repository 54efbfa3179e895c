/*
 * Dagger factory that returns the module's place id String on every get(), passing it through
 * WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class PlaceIdModule_GetPlaceIdFactory implements Factory<String> {
  public final PlaceIdModule module;

  public PlaceIdModule_GetPlaceIdFactory(PlaceIdModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String placeId = module.getPlaceId();
    WhereUtil.checkNotNull(placeId, "Cannot return null from a non-@Nullable @Provides method");
    return placeId;
  }
}
