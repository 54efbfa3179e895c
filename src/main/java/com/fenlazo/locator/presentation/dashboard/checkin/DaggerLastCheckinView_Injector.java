/*
 * Assembles LastCheckinPresenter from SdkProvisions plus a GeocoderModule. createPresenter takes
 * four services from SdkProvisions, checking each for null. It gets a GeocodeUtil from the module
 * factory, using the geo provider and the Android context, and makes a new LocationCheckInEvents.
 * Nothing is cached, so every createPresenter call fetches the services again and calls the
 * factory again. The Builder requires SdkProvisions and puts in a default GeocoderModule when none
 * was set.
 */
package com.fenlazo.locator.presentation.dashboard.checkin;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;

public final class DaggerLastCheckinView_Injector implements LastCheckinView.Injector {
  /**
   * Source of every service the presenter needs, fixed for the life of this injector.
   */
  public final SdkProvisions sdkProvisions;

  /**
   * Passed to the geocoder factory on each getGeocodeUtil call.
   */
  public final GeocoderModule geocoderModule;

  private DaggerLastCheckinView_Injector(
      GeocoderModule geocoderModuleParam, 
      SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;

    this.geocoderModule = geocoderModuleParam;
  }

  @Override
  public LastCheckinPresenter createPresenter() {
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocationCheckInService locationCheckInService = sdkProvisions.getLocationCheckInService();
    WhereUtil.checkNotNull(locationCheckInService, "Cannot return null from a non-@Nullable component method");
    // Built before the remaining arguments so the null checks on its inputs run in this order,
    // first to last.
    GeocodeUtil geocodeUtil = getGeocodeUtil();
    // Created here instead of taken from SdkProvisions, so each presenter gets its own analytics
    // object.
    LocationCheckInEvents locationCheckInEvents = new LocationCheckInEvents();
    PlaceMatcherService placeMatcherService = sdkProvisions.getPlaceMatcherService();
    WhereUtil.checkNotNull(placeMatcherService, "Cannot return null from a non-@Nullable component method");
    // Argument order must match the LastCheckinPresenter constructor: user finder, group service,
    // check-in service, geocoder, events, place matcher.
    return new LastCheckinPresenter(userFinderService, currentGroupAndUserService, locationCheckInService, geocodeUtil, locationCheckInEvents, placeMatcherService);

  }

  /**
   * Gathers the geo provider and context, checks neither is null, and lets the module factory
   * combine them with geocoderModule.
   */
  private GeocodeUtil getGeocodeUtil() {
    GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
    WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(geocoderModule, geoProviderService, context);
  }

  public static final class Builder {
    public GeocoderModule geocoderModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      if(sdkProvisions == null){
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public LastCheckinView.Injector build() {
      // The Builder has no setter method for this field, so unless the public field was assigned
      // directly, a fresh default module is used.
      if (geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      // Fails the build when sdkProvisions was never supplied, which is the only required input.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerLastCheckinView_Injector(geocoderModule, sdkProvisions);

    }
  }
}
