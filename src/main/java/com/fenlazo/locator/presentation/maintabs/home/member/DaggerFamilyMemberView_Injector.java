/*
 * Builds a FamilyMemberPresenter for the family member screen. It gets each service from an
 * SdkProvisions instance, passes each one through a null check, and then constructs the helper
 * objects the presenter needs. createPresenter is the entry point: it calls private getters that
 * build MapLoader, FamilyStatusUpdater, NetworkLocationRequestor and FamilyLocationLoader. Several
 * of these getters share the geocoding chain of getGeocodeUtil and getAddressPopulator. Nothing is
 * cached, so every call creates new helper objects and asks the provider again. Instances come
 * only from the nested Builder, which needs a UserIdModule and an SdkProvisions before build; the
 * geocoder module falls back to a default.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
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
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.maintabs.home.FamilyLocationLoader;
import com.fenlazo.locator.presentation.maintabs.home.FamilyStatusUpdater;
import com.fenlazo.locator.presentation.map.MapLoader;
import com.fenlazo.locator.presentation.map.NetworkLocationRequestor;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

/**
 * Implements FamilyMemberView.Injector, so the view gets its presenter only through
 * createPresenter below.
 */
public final class DaggerFamilyMemberView_Injector implements FamilyMemberView.Injector {
  /**
   * Supplies the user id handed to the presenter; it is resolved on every createPresenter call,
   * not once at construction.
   */
  public final UserIdModule userIdModule;

  /**
   * Provider of every service here except the geocoder and the user id. Each helper queries it
   * again, so one createPresenter call asks it for the same service several times:
   * getCurrentGroupAndUserService is called five times, once each in createPresenter,
   * getMapLoader, getFamilyStatusUpdater, getNetworkLocationRequestor and getFamilyLocationLoader.
   */
  public final SdkProvisions sdkProvisions;

  /**
   * Passed to the geocode factory on each getGeocodeUtil call; build fills in a new default
   * instance when the builder's field is still null.
   */
  public final GeocoderModule geocoderModule;

  /**
   * Private, so Builder.build, after its requirement checks, is the only way to create an
   * instance; the parameter order differs from the field order, but each value is assigned to its
   * matching field.
   */
  private DaggerFamilyMemberView_Injector(UserIdModule userIdModuleParam, GeocoderModule geocoderModuleParam, SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
    this.geocoderModule = geocoderModuleParam;
  }

  /**
   * Each call wraps a freshly requested GeocodeUtil in a new AddressPopulator, so no two callers
   * share a populator.
   */
  private AddressPopulator getAddressPopulator() {
    return new AddressPopulator(getGeocodeUtil());
  }

  /**
   * The constructor takes eight arguments positionally, so the order below must match
   * FamilyLocationLoader's parameter order whenever a dependency is added or moved.
   */
  private FamilyLocationLoader getFamilyLocationLoader() {
    AddressPopulator addressPopulator = getAddressPopulator();
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    // Every provider result goes through WhereUtil.checkNotNull with this same message before use,
    // so a null from SdkProvisions is caught at this point instead of being passed into the
    // loader.
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocationStore locationStore = sdkProvisions.getLocationStore();
    WhereUtil.checkNotNull(locationStore, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    LocalDeviceLocationService localDeviceLocationService = sdkProvisions.getLocalDeviceLocationService();
    WhereUtil.checkNotNull(localDeviceLocationService, "Cannot return null from a non-@Nullable component method");
    PlaceMatcherService placeMatcherService = sdkProvisions.getPlaceMatcherService();
    WhereUtil.checkNotNull(placeMatcherService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    PickMeUpService pickMeUpService = sdkProvisions.getPickMeUpService();
    WhereUtil.checkNotNull(pickMeUpService, "Cannot return null from a non-@Nullable component method");
    return new FamilyLocationLoader(addressPopulator, currentGroupAndUserService, locationStore, enrollmentStateManager, localDeviceLocationService, placeMatcherService, userFinderService, pickMeUpService);
  }

  /**
   * Needs both a GeocodeUtil and an AddressPopulator; because getAddressPopulator calls
   * getGeocodeUtil itself, this method requests the geocode util twice.
   */
  private FamilyStatusUpdater getFamilyStatusUpdater() {
    Object companion = FamilyStatusUpdater.Companion;
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocalDeviceLocationStateService localDeviceLocationStateService = sdkProvisions.getLocalDeviceLocationStateService();
    WhereUtil.checkNotNull(localDeviceLocationStateService, "Cannot return null from a non-@Nullable component method");
    LocationSubscriberService locationSubscriberService = sdkProvisions.getLocationSubscriberService();
    WhereUtil.checkNotNull(locationSubscriberService, "Cannot return null from a non-@Nullable component method");
    LocationStateSubscriberService locationStateSubscriberService = sdkProvisions.getLocationStateSubscriberService();
    WhereUtil.checkNotNull(locationStateSubscriberService, "Cannot return null from a non-@Nullable component method");
    LastKnownLocationService lastKnownLocationService = sdkProvisions.getLastKnownLocationService();
    WhereUtil.checkNotNull(lastKnownLocationService, "Cannot return null from a non-@Nullable component method");
    LocateAbilityService locateAbilityService = sdkProvisions.getLocateAbilityService();
    WhereUtil.checkNotNull(locateAbilityService, "Cannot return null from a non-@Nullable component method");
    PlaceMatcherService placeMatcherService = sdkProvisions.getPlaceMatcherService();
    WhereUtil.checkNotNull(placeMatcherService, "Cannot return null from a non-@Nullable component method");
    GeocodeUtil geocodeUtil = getGeocodeUtil();
    // This second request means the populator and the geocodeUtil argument come from two separate
    // factory calls.
    AddressPopulator addressPopulator = getAddressPopulator();
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    return new FamilyStatusUpdater(currentGroupAndUserService, localDeviceLocationStateService, locationSubscriberService, locationStateSubscriberService, lastKnownLocationService, locateAbilityService, placeMatcherService, geocodeUtil, addressPopulator, enrollmentStateManager);
  }

  /**
   * Resolves the geocoder through GeocoderModule_GeocodeUtilFactory with the module plus the geo
   * provider and Android Context taken from SdkProvisions. It runs three times per createPresenter
   * call: twice inside getFamilyStatusUpdater and once inside getFamilyLocationLoader.
   */
  private GeocodeUtil getGeocodeUtil() {
    GeocoderModule module = this.geocoderModule;
    GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
    WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(module, geoProviderService, context);
  }

  /**
   * Its only dependency is the LocationStore; only getNetworkLocationRequestor uses it.
   */
  private LocationAnalytics getLocationAnalytics() {
    Object companion = LocationAnalytics.Companion;
    LocationStore locationStore = sdkProvisions.getLocationStore();
    WhereUtil.checkNotNull(locationStore, "Cannot return null from a non-@Nullable component method");
    return new LocationAnalytics(locationStore);
  }

  /**
   * Fetches its five services separately from createPresenter, which asks the provider again for
   * the same group, user finder, place and admin services.
   */
  private MapLoader getMapLoader() {
    LocationSubscriberService locationSubscriberService = sdkProvisions.getLocationSubscriberService();
    WhereUtil.checkNotNull(locationSubscriberService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    PlaceService placeService = sdkProvisions.getPlaceService();
    WhereUtil.checkNotNull(placeService, "Cannot return null from a non-@Nullable component method");
    AdminService adminService = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    return new MapLoader(locationSubscriberService, currentGroupAndUserService, userFinderService, placeService, adminService);
  }

  /**
   * The requestor gets nine arguments: eight provider services plus its own new LocationAnalytics,
   * built from the location store.
   */
  private NetworkLocationRequestor getNetworkLocationRequestor() {
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocationSubscriberService locationSubscriberService = sdkProvisions.getLocationSubscriberService();
    WhereUtil.checkNotNull(locationSubscriberService, "Cannot return null from a non-@Nullable component method");
    NetworkLocateService networkLocateService = sdkProvisions.getNetworkLocateService();
    WhereUtil.checkNotNull(networkLocateService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    PremiumService premiumService = sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
    LocationAnalytics locationAnalytics = getLocationAnalytics();
    AnalyticsPropertiesService analyticsPropertiesService = sdkProvisions.getAnalyticsPropertiesService();
    WhereUtil.checkNotNull(analyticsPropertiesService, "Cannot return null from a non-@Nullable component method");
    OverviewService overviewService = sdkProvisions.getOverviewService();
    WhereUtil.checkNotNull(overviewService, "Cannot return null from a non-@Nullable component method");
    return new NetworkLocationRequestor(currentGroupAndUserService, locationSubscriberService, networkLocateService, userFinderService, enrollmentStateManager, premiumService, locationAnalytics, analyticsPropertiesService, overviewService);
  }

  /**
   * Returns a new presenter on each call. Its 22 constructor arguments are positional, so any
   * change to FamilyMemberPresenter's constructor must be mirrored in the argument list at the
   * end.
   */
  @Override
  public FamilyMemberPresenter createPresenter() {
    // Resolved through the module's factory on each call, so the id comes from whichever
    // UserIdModule the builder received.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    MapLoader mapLoader = getMapLoader();
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    AdminService adminService = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    ProfileImageGetter profileImageGetter = sdkProvisions.getProfileImageGetter();
    WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
    LocationStateSubscriberService locationStateSubscriberService = sdkProvisions.getLocationStateSubscriberService();
    WhereUtil.checkNotNull(locationStateSubscriberService, "Cannot return null from a non-@Nullable component method");
    // The helper getters run in argument order, so the status updater, network requestor and
    // family location loader are each fully built, with their own provider lookups, before the
    // presenter is constructed.
    FamilyStatusUpdater familyStatusUpdater = getFamilyStatusUpdater();
    LocationPublisherService locationPublisherService = sdkProvisions.getLocationPublisherService();
    WhereUtil.checkNotNull(locationPublisherService, "Cannot return null from a non-@Nullable component method");
    NetworkLocationRequestor networkLocationRequestor = getNetworkLocationRequestor();
    NetworkLocateService networkLocateService = sdkProvisions.getNetworkLocateService();
    WhereUtil.checkNotNull(networkLocateService, "Cannot return null from a non-@Nullable component method");
    // Created with no arguments, so each presenter receives its own MapEvents instance.
    MapEvents mapEvents = new MapEvents();
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    AnalyticsPropertiesService analyticsPropertiesService = sdkProvisions.getAnalyticsPropertiesService();
    WhereUtil.checkNotNull(analyticsPropertiesService, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    LocationRequestService locationRequestService = sdkProvisions.getLocationRequestService();
    WhereUtil.checkNotNull(locationRequestService, "Cannot return null from a non-@Nullable component method");
    FamilyLocationLoader familyLocationLoader = getFamilyLocationLoader();
    PlaceService placeService = sdkProvisions.getPlaceService();
    WhereUtil.checkNotNull(placeService, "Cannot return null from a non-@Nullable component method");
    MeService meService = sdkProvisions.getMeService();
    WhereUtil.checkNotNull(meService, "Cannot return null from a non-@Nullable component method");
    LocalDeviceLocationService localDeviceLocationService = sdkProvisions.getLocalDeviceLocationService();
    WhereUtil.checkNotNull(localDeviceLocationService, "Cannot return null from a non-@Nullable component method");
    LocalDeviceLocationStateService localDeviceLocationStateService = sdkProvisions.getLocalDeviceLocationStateService();
    WhereUtil.checkNotNull(localDeviceLocationStateService, "Cannot return null from a non-@Nullable component method");
    PickMeUpService pickMeUpService = sdkProvisions.getPickMeUpService();
    WhereUtil.checkNotNull(pickMeUpService, "Cannot return null from a non-@Nullable component method");
    return new FamilyMemberPresenter(userId, mapLoader, currentGroupAndUserService, adminService, userFinderService, profileImageGetter, locationStateSubscriberService, familyStatusUpdater, locationPublisherService, networkLocationRequestor, networkLocateService, mapEvents, enrollmentStateManager, analyticsPropertiesService, feedbackService, locationRequestService, familyLocationLoader, placeService, meService, localDeviceLocationService, localDeviceLocationStateService, pickMeUpService);
  }

  /**
   * Collects the three modules before build. The fields are public and there is no setter for
   * geocoderModule, so a custom geocoder module can only be supplied by assigning that field
   * directly.
   */
  public static final class Builder {
    public UserIdModule userIdModule;

    public GeocoderModule geocoderModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build; returns this so
     * calls can be chained.
     */
    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    /**
     * Same contract as setUserIdModule: null throws immediately, otherwise the value is stored and
     * the builder is returned.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    /**
     * Steps run in order: the user id module requirement is checked, the geocoder is defaulted,
     * then the SdkProvisions requirement is checked. For example, new
     * Builder().setUserIdModule(m).setSdkProvisions(p).build() yields an injector holding m, p and
     * a new GeocoderModule.
     */
    public FamilyMemberView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      // Defaulting only on null keeps a module the caller assigned to the public field.
      if (geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerFamilyMemberView_Injector(userIdModule, geocoderModule, sdkProvisions);
    }
  }
}
