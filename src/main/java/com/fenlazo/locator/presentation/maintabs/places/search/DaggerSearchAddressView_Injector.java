/*
 * Assembles a SearchAddressPresenter from a SearchAddressModule that carries the starting address,
 * SdkProvisions for services and the Android context, and a GeocoderModule that the Builder
 * creates itself when none is present. Each presenter() call reads the address, builds a fresh
 * GeocodeUtil through the geocoder module factory and fetches the device location service.
 */
package com.fenlazo.locator.presentation.maintabs.places.search;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;

public final class DaggerSearchAddressView_Injector implements SearchAddressView.Injector {
  public final GeocoderModule geocoderModule;

  public final SearchAddressModule searchAddressModule;

  public final SdkProvisions sdkProvisions;

  private DaggerSearchAddressView_Injector(GeocoderModule geocoderModuleParam, SearchAddressModule searchAddressModuleParam, SdkProvisions sdkProvisionsParam) {
    this.searchAddressModule = searchAddressModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
    this.geocoderModule = geocoderModuleParam;

  }

  /**
   * There is no setter for geocoderModule, so it stays null unless a caller writes the public
   * field directly; build() fills that gap.
   */
  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public SearchAddressModule searchAddressModule;

    public GeocoderModule geocoderModule;

    public Builder() {}

    public Builder setSearchAddressModule(SearchAddressModule searchAddressModule) {
      if(searchAddressModule==null) {
        throw new NullPointerException();
      }
      this.searchAddressModule = searchAddressModule;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if(sdkProvisions==null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public SearchAddressView.Injector build() {
      // Defaulting here lets callers set only the search module and SdkProvisions, which is what
      // SearchAddressView does.
      if (this.geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      // The default above has to be filled in first, because only the other two inputs are
      // required here.
      WhereUtil.checkBuilderRequirement(searchAddressModule, SearchAddressModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerSearchAddressView_Injector(geocoderModule, searchAddressModule, sdkProvisions);
    }
  }

  /**
   * Builds a new GeocodeUtil on each call from the geo provider service and the context, both
   * checked non-null before the factory receives them.
   */
  private GeocodeUtil getGeocodeUtil() {
    GeocoderModule geocoderModule = this.geocoderModule;
    GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
    WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(geocoderModule, geoProviderService, context);
  }

  @Override
  public SearchAddressPresenter presenter() {
    // The address may be null when the view was created without arguments; the presenter's
    // searchAddress then returns without searching.
    String address = searchAddressModule.getAddress();
    GeocodeUtil geocodeUtil = getGeocodeUtil();
    LocalDeviceLocationService localDeviceLocationService = sdkProvisions.getLocalDeviceLocationService();
    WhereUtil.checkNotNull(localDeviceLocationService, "Cannot return null from a non-@Nullable component method");
    return new SearchAddressPresenter(address, geocodeUtil, localDeviceLocationService);
  }
}
