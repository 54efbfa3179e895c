/*
 * Dagger factory for GeofenceEventFilter. Each get() takes a Context from contextProvider, passes
 * it to the module's geofenceEventFilter method and runs the result through WhereUtil.checkNotNull
 * before returning it.
 */
package com.fenlazo.locator.bizlogic.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_GeofenceEventFilterFactory implements Factory<GeofenceEventFilter> {
  public final ServicesModule module;

  public final Provider<Context> contextProvider;

  public ServicesModule_GeofenceEventFilterFactory(ServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofenceEventFilter get() {
    // Both the provider and the module are consulted anew on every call.
    GeofenceEventFilter geofenceEventFilter = module.geofenceEventFilter(contextProvider.get());
    WhereUtil.checkNotNull(geofenceEventFilter, "Cannot return null from a non-@Nullable @Provides method");
    return geofenceEventFilter;
  }
}
