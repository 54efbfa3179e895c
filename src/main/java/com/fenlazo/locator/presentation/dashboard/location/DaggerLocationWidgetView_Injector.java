/*
 * Builds the presenter for the location widget by assembling its whole dependency graph from one
 * SdkProvisions and one GeocoderModule. A caller gets an instance from the nested Builder and then
 * calls providePresenter. That method fetches each service from sdkProvisions, passes it through
 * WhereUtil.checkNotNull, and builds FamilyStatusUpdater, MapFamilyListInteractor,
 * NetworkLocationRequestor and FamilyLocationLoader through private factory methods. Nothing is
 * cached in fields, so each providePresenter call re-fetches every service and constructs new
 * helpers. The only state held is the two final references set once in the constructor.
 */
package com.fenlazo.locator.presentation.dashboard.location;

import android.content.Context;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocateAbilityService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.location.NetworkLocateService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.locator.presentation.maintabs.home.FamilyLocationLoader;
import com.fenlazo.locator.presentation.maintabs.home.FamilyStatusUpdater;
import com.fenlazo.locator.presentation.maintabs.home.MapFamilyListInteractor;
import com.fenlazo.locator.presentation.map.NetworkLocationRequestor;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

/**
 * Callers depend only on LocationWidgetView.Injector and receive this class from Builder.build.
 */
public final class DaggerLocationWidgetView_Injector implements LocationWidgetView.Injector {
  /**
   * Source of every service in the graph; it is read again on each factory call rather than copied
   * into fields.
   */
  public final SdkProvisions sdkProvisions;

  /**
   * Handed to GeocoderModule_GeocodeUtilFactory each time a GeocodeUtil is needed; Builder.build
   * supplies a default one if none was set.
   */
  public final GeocoderModule geocoderModule;

  /**
   * Private so that instances come only from Builder.build, which has already checked that
   * sdkProvisions is present.
   */
  private DaggerLocationWidgetView_Injector(GeocoderModule geocoderModule, SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
    this.geocoderModule = geocoderModule;
  }

  @Override
  public LocationWidgetPresenter providePresenter() {
    CurrentGroupAndUserService currentGroupAndUserService =
        sdkProvisions.getCurrentGroupAndUserService();
    // Every value read from sdkProvisions in this class goes through WhereUtil.checkNotNull with
    // the same message, so each service is checked at the point it is fetched, before any object
    // is constructed with it.
    WhereUtil.checkNotNull(
        currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    FamilyStatusUpdater familyStatusUpdater = getFamilyStatusUpdater();
    ProfileImageGetter profileImageGetter = sdkProvisions.getProfileImageGetter();
    WhereUtil.checkNotNull(
        profileImageGetter, "Cannot return null from a non-@Nullable component method");
    PlaceService placeService = sdkProvisions.getPlaceService();
    WhereUtil.checkNotNull(
        placeService, "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = sdkProvisions.getResourceProvider();
    WhereUtil.checkNotNull(
        resourceProvider, "Cannot return null from a non-@Nullable component method");
    MapFamilyListInteractor mapFamilyListInteractor = getMapFamilyListInteractor();
    LocationPublisherService locationPublisherService =
        sdkProvisions.getLocationPublisherService();
    WhereUtil.checkNotNull(
        locationPublisherService, "Cannot return null from a non-@Nullable component method");
    NetworkLocateService networkLocateService = sdkProvisions.getNetworkLocateService();
    WhereUtil.checkNotNull(
        networkLocateService, "Cannot return null from a non-@Nullable component method");
    NetworkLocationRequestor networkLocationRequestor = getNetworkLocationRequestor();
    // Built directly with no arguments rather than taken from sdkProvisions, so each presenter
    // gets its own DashboardAnalytics.
    DashboardAnalytics dashboardAnalytics = new DashboardAnalytics();
    AdminService adminService = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(
        adminService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(
        enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    AnalyticsPropertiesService analyticsPropertiesService =
        sdkProvisions.getAnalyticsPropertiesService();
    WhereUtil.checkNotNull(
        analyticsPropertiesService, "Cannot return null from a non-@Nullable component method");
    LocationRequestService locationRequestService = sdkProvisions.getLocationRequestService();
    WhereUtil.checkNotNull(
        locationRequestService, "Cannot return null from a non-@Nullable component method");
    FamilyLocationLoader familyLocationLoader = getFamilyLocationLoader();
    UserInteractionPersistenceService userInteractionPersistenceService =
        sdkProvisions.getUserInteractionPersistenceService();
    WhereUtil.checkNotNull(
        userInteractionPersistenceService,
        "Cannot return null from a non-@Nullable component method");
    MeService meService = sdkProvisions.getMeService();
    WhereUtil.checkNotNull(meService, "Cannot return null from a non-@Nullable component method");
    ActivationFlagsService activationFlagsService = sdkProvisions.getActivationFlagsService();
    WhereUtil.checkNotNull(
        activationFlagsService, "Cannot return null from a non-@Nullable component method");
    // The eighteen arguments are positional; this order must match the LocationWidgetPresenter
    // constructor, because several of them share a type with a neighbour's role and a swap would
    // go unnoticed only if the types happened to line up.
    return new LocationWidgetPresenter(
        currentGroupAndUserService,
        familyStatusUpdater,
        profileImageGetter,
        placeService,
        resourceProvider,
        mapFamilyListInteractor,
        locationPublisherService,
        networkLocateService,
        networkLocationRequestor,
        dashboardAnalytics,
        adminService,
        enrollmentStateManager,
        analyticsPropertiesService,
        locationRequestService,
        familyLocationLoader,
        userInteractionPersistenceService,
        meService,
        activationFlagsService);
  }

  /**
   * Collects ten constructor arguments. Two of them are built locally: geocodeUtil from
   * getGeocodeUtil, and addressPopulator from getAddressPopulator, which calls getGeocodeUtil
   * again. This method therefore reaches the geocode factory twice.
   */
  private FamilyStatusUpdater getFamilyStatusUpdater() {
    CurrentGroupAndUserService currentGroupAndUserService =
        sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(
        currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocalDeviceLocationStateService localDeviceLocationStateService =
        sdkProvisions.getLocalDeviceLocationStateService();
    WhereUtil.checkNotNull(
        localDeviceLocationStateService,
        "Cannot return null from a non-@Nullable component method");
    LocationSubscriberService locationSubscriberService =
        sdkProvisions.getLocationSubscriberService();
    WhereUtil.checkNotNull(
        locationSubscriberService, "Cannot return null from a non-@Nullable component method");
    LocationStateSubscriberService locationStateSubscriberService =
        sdkProvisions.getLocationStateSubscriberService();
    WhereUtil.checkNotNull(
        locationStateSubscriberService,
        "Cannot return null from a non-@Nullable component method");
    LastKnownLocationService lastKnownLocationService =
        sdkProvisions.getLastKnownLocationService();
    WhereUtil.checkNotNull(
        lastKnownLocationService, "Cannot return null from a non-@Nullable component method");
    LocateAbilityService locateAbilityService = sdkProvisions.getLocateAbilityService();
    WhereUtil.checkNotNull(
        locateAbilityService, "Cannot return null from a non-@Nullable component method");
    PlaceMatcherService placeMatcherService = sdkProvisions.getPlaceMatcherService();
    WhereUtil.checkNotNull(
        placeMatcherService, "Cannot return null from a non-@Nullable component method");
    GeocodeUtil geocodeUtil = getGeocodeUtil();
    // The populator's GeocodeUtil comes from a separate provideGeocodeUtil call, not from
    // geocodeUtil above. Whether the two are the same object depends on GeocoderModule.
    AddressPopulator addressPopulator = getAddressPopulator();
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(
        enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    return new FamilyStatusUpdater(
        currentGroupAndUserService,
        localDeviceLocationStateService,
        locationSubscriberService,
        locationStateSubscriberService,
        lastKnownLocationService,
        locateAbilityService,
        placeMatcherService,
        geocodeUtil,
        addressPopulator,
        enrollmentStateManager);
  }

  /**
   * Delegates to GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil with the held
   * geocoderModule, a GeoProviderService and an Android Context from sdkProvisions. Nothing is
   * cached. One providePresenter call reaches this method three times: twice through
   * getFamilyStatusUpdater and once through getFamilyLocationLoader.
   */
  private GeocodeUtil getGeocodeUtil() {
    GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
    WhereUtil.checkNotNull(
        geoProviderService, "Cannot return null from a non-@Nullable component method");
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(
        geocoderModule, geoProviderService, context);
  }

  /**
   * Wraps a GeocodeUtil from a fresh getGeocodeUtil call. getFamilyStatusUpdater and
   * getFamilyLocationLoader each get their own AddressPopulator from here.
   */
  private AddressPopulator getAddressPopulator() {
    return new AddressPopulator(getGeocodeUtil());
  }

  /**
   * All three services come from sdkProvisions and are passed in constructor order; a new
   * interactor is made for each presenter.
   */
  private MapFamilyListInteractor getMapFamilyListInteractor() {
    CurrentGroupAndUserService currentGroupAndUserService =
        sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(
        currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    FilterSortUserService filterSortUserService = sdkProvisions.getFilterSortUserService();
    WhereUtil.checkNotNull(
        filterSortUserService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(
        userFinderService, "Cannot return null from a non-@Nullable component method");
    return new MapFamilyListInteractor(
        currentGroupAndUserService, filterSortUserService, userFinderService);
  }

  /**
   * Assembles nine arguments: locationAnalytics is built locally through getLocationAnalytics, and
   * the other eight come from sdkProvisions. The presenter also receives its own separately
   * fetched NetworkLocateService alongside this requestor.
   */
  private NetworkLocationRequestor getNetworkLocationRequestor() {
    CurrentGroupAndUserService currentGroupAndUserService =
        sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(
        currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocationSubscriberService locationSubscriberService =
        sdkProvisions.getLocationSubscriberService();
    WhereUtil.checkNotNull(
        locationSubscriberService, "Cannot return null from a non-@Nullable component method");
    NetworkLocateService networkLocateService = sdkProvisions.getNetworkLocateService();
    WhereUtil.checkNotNull(
        networkLocateService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(
        userFinderService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(
        enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    PremiumService premiumService = sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(
        premiumService, "Cannot return null from a non-@Nullable component method");
    LocationAnalytics locationAnalytics = getLocationAnalytics();
    AnalyticsPropertiesService analyticsPropertiesService =
        sdkProvisions.getAnalyticsPropertiesService();
    WhereUtil.checkNotNull(
        analyticsPropertiesService, "Cannot return null from a non-@Nullable component method");
    OverviewService overviewService = sdkProvisions.getOverviewService();
    WhereUtil.checkNotNull(
        overviewService, "Cannot return null from a non-@Nullable component method");
    return new NetworkLocationRequestor(
        currentGroupAndUserService,
        locationSubscriberService,
        networkLocateService,
        userFinderService,
        enrollmentStateManager,
        premiumService,
        locationAnalytics,
        analyticsPropertiesService,
        overviewService);
  }

  /**
   * Wraps the LocationStore from sdkProvisions in a new LocationAnalytics;
   * getNetworkLocationRequestor is its only caller.
   */
  private LocationAnalytics getLocationAnalytics() {
    LocationStore locationStore = sdkProvisions.getLocationStore();
    WhereUtil.checkNotNull(
        locationStore, "Cannot return null from a non-@Nullable component method");
    return new LocationAnalytics(locationStore);
  }

  /**
   * Takes eight arguments. addressPopulator is built first and makes its own getGeocodeUtil call.
   * The other seven are fetched and checked from sdkProvisions in constructor order.
   */
  private FamilyLocationLoader getFamilyLocationLoader() {
    AddressPopulator addressPopulator = getAddressPopulator();
    CurrentGroupAndUserService currentGroupAndUserService =
        sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(
        currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocationStore locationStore = sdkProvisions.getLocationStore();
    WhereUtil.checkNotNull(
        locationStore, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(
        enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    LocalDeviceLocationService localDeviceLocationService =
        sdkProvisions.getLocalDeviceLocationService();
    WhereUtil.checkNotNull(
        localDeviceLocationService, "Cannot return null from a non-@Nullable component method");
    PlaceMatcherService placeMatcherService = sdkProvisions.getPlaceMatcherService();
    WhereUtil.checkNotNull(
        placeMatcherService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(
        userFinderService, "Cannot return null from a non-@Nullable component method");
    PickMeUpService pickMeUpService = sdkProvisions.getPickMeUpService();
    WhereUtil.checkNotNull(
        pickMeUpService, "Cannot return null from a non-@Nullable component method");
    return new FamilyLocationLoader(
        addressPopulator,
        currentGroupAndUserService,
        locationStore,
        enrollmentStateManager,
        localDeviceLocationService,
        placeMatcherService,
        userFinderService,
        pickMeUpService);
  }

  /**
   * Collects the two inputs for the component. Only sdkProvisions has a setter; geocoderModule is
   * a public field that build fills with a default if it is left null.
   */
  public static final class Builder {
    public GeocoderModule geocoderModule;

    public SdkProvisions sdkProvisions;

    public Builder() {}

    /**
     * Rejects null at once with a NullPointerException, and returns this so the call can be
     * chained into build.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public LocationWidgetView.Injector build() {
      // The default is stored back into the field, so later build calls on the same Builder reuse
      // that one GeocoderModule.
      if (geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      // sdkProvisions has no default, so this check confirms it was supplied through
      // setSdkProvisions or the public field before the component is built.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerLocationWidgetView_Injector(geocoderModule, sdkProvisions);
    }
  }
}
