/*
 * Builds the map dependencies for BaseMapViewController from a MapViewModule and the SDK
 * provisions. Each getter asks the module again on every call and checks the result is not null;
 * no instance is cached here. The Builder takes both inputs, rejects null for either, and checks
 * that both were set before building.
 */
package com.fenlazo.locator.presentation.map.conductor;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.presentation.map.CalculatedMapZoomResolverService;
import com.fenlazo.locator.presentation.map.DefaultMapZoomResolverService;
import com.fenlazo.locator.presentation.map.MapOptionsFactory;
import com.fenlazo.locator.presentation.map.animation.MarkerAnimator;
import com.fenlazo.locator.presentation.map.conductor.di.MapViewModule;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.geo.map.MapProvider;

public final class DaggerBaseMapViewController_Injector implements BaseMapViewController.Injector {
  /**
   * Source of the geo provider service and the context used by the getters.
   */
  public final SdkProvisions sdkProvisions;

  /**
   * Creates each dependency; it is bound to the activity given in onViewCreated.
   */
  public final MapViewModule mapViewModule;

  private DaggerBaseMapViewController_Injector(MapViewModule mapViewModuleParam, SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;
    this.mapViewModule = mapViewModuleParam;
  }

  /**
   * Rejects a null resolver from the module instead of returning it.
   */
  @Override
  public DefaultMapZoomResolverService getDefaultZoomResolver() {
    DefaultMapZoomResolverService defaultZoomResolver = mapViewModule.provideDefaultMapZoomResolverService();
    WhereUtil.checkNotNull(defaultZoomResolver, "Cannot return null from a non-@Nullable @Provides method");
    return defaultZoomResolver;
  }

  @Override
  public MapOptionsFactory getMapOptionsFactory() {
    // Each call builds a new MapMarkerProvider and passes it to the module.
    MapOptionsFactory mapOptionsFactory = mapViewModule.provideMapOptionsFactory(getMapMarkerProvider());
    WhereUtil.checkNotNull(mapOptionsFactory, "Cannot return null from a non-@Nullable @Provides method");
    return mapOptionsFactory;
  }

  @Override
  public MapProvider getMapProvider() {
    // Both the SDK's geo provider service and the map provider built from it must be non-null.
    GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
    WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
    MapProvider mapProvider = mapViewModule.provideMapProvider(geoProviderService);
    WhereUtil.checkNotNull(mapProvider, "Cannot return null from a non-@Nullable @Provides method");
    return mapProvider;
  }

  @Override
  public MarkerAnimator getMarkerAnimator() {
    MarkerAnimator markerAnimator = mapViewModule.provideMarkerAnimator();
    WhereUtil.checkNotNull(markerAnimator, "Cannot return null from a non-@Nullable @Provides method");
    return markerAnimator;
  }

  @Override
  public CalculatedMapZoomResolverService getCalculatedZoomResolver() {
    CalculatedMapZoomResolverService calculatedZoomResolver = mapViewModule.provideCalculatedMapZoomResolverService();
    WhereUtil.checkNotNull(calculatedZoomResolver, "Cannot return null from a non-@Nullable @Provides method");
    return calculatedZoomResolver;
  }

  /**
   * Builds a new marker provider from the SDK context on each call; a null context is rejected
   * first.
   */
  private MapMarkerProvider getMapMarkerProvider() {
      Context context = sdkProvisions.getContext();
      WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return new MapMarkerProvider(context);
  }

  public static final class Builder {
    public MapViewModule mapViewModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * Passing null throws at once instead of waiting for build.
     */
    public Builder setMapViewModule(MapViewModule mapViewModule) {
      if (mapViewModule == null) {
        throw new NullPointerException();
      }
      this.mapViewModule = mapViewModule;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    /**
     * Fails if either module or provisions was never set.
     */
    public BaseMapViewController.Injector build() {
      WhereUtil.checkBuilderRequirement(mapViewModule, MapViewModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerBaseMapViewController_Injector(mapViewModule, sdkProvisions);
    }
  }
}
