/*
 * Builds the presenter for the add-place screen by combining per-screen values read from an
 * AddPlaceModule with shared services taken from SdkProvisions. The nested Builder collects the
 * two required inputs, creates a GeocoderModule when none was set, and passes all three to the
 * private constructor. Each getPresenter call fetches every service again, checks it for null,
 * creates new analytics event objects and a new location-state receiver, and hands all of them to
 * the AddPlacePresenter constructor. The injector keeps no state besides its three modules, so
 * every call yields a separate presenter.
 */
package com.fenlazo.locator.presentation.maintabs.places.addplace;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.SmartAlertsEvents;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.common.analytics.PermissionEvents;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerAddPlaceContract_Injector implements AddPlaceContract.Injector {
  /**
   * Source of the screen arguments (ids, location, name, flags), read afresh on every getPresenter
   * call.
   */
  public final AddPlaceModule addPlaceModule;

  /**
   * Supplies every shared service; each value it returns is checked for null before it is passed
   * on.
   */
  public final SdkProvisions sdkProvisions;

  /**
   * Passed to the geocode factory together with the provider service and context from
   * sdkProvisions.
   */
  public final GeocoderModule geocoderModule;

  /**
   * Only Builder.build calls this; the geocoder module comes second here even though it is the
   * last field, and build passes the arguments in this same order.
   */
  private DaggerAddPlaceContract_Injector(AddPlaceModule addPlaceModuleParam,
      GeocoderModule geocoderModuleParam, SdkProvisions sdkProvisionsParam) {
    this.addPlaceModule = addPlaceModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
    this.geocoderModule = geocoderModuleParam;

  }

  /**
   * Called once per getPresenter, so each presenter gets its own GeocodeUtil from the factory
   * rather than a shared one.
   */
  private GeocodeUtil getGeocodeUtil() {
    GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
    // A null provider service or context is caught here, before it reaches the factory.
    WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(geocoderModule, geoProviderService, context);
  }

  /**
   * The receiver is created with a no-argument constructor and then filled through its fields; all
   * four fields are set before it is returned, so callers never see it half set.
   */
  private LocationStateChangedReceiver getLocationStateChangedReceiver() {
    LocationStateChangedReceiver instance = new LocationStateChangedReceiver();
    Context context = sdkProvisions.getContext();
    // Each provision is checked right after it is read, so a failure names the first missing
    // dependency in this order: context, publisher, state service, stream controller.
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    LocationStatePublisherService locationService = sdkProvisions.getLocationStatePublisherService();
    WhereUtil.checkNotNull(locationService, "Cannot return null from a non-@Nullable component method");
    instance.locationService = locationService;
    LocalDeviceLocationStateService localDeviceLocationStateService = sdkProvisions.getLocalDeviceLocationStateService();
    WhereUtil.checkNotNull(localDeviceLocationStateService, "Cannot return null from a non-@Nullable component method");
    instance.localDeviceLocationStateService = localDeviceLocationStateService;
    LocationStreamController locationStreamController = sdkProvisions.getLocationStreamController();
    WhereUtil.checkNotNull(locationStreamController, "Cannot return null from a non-@Nullable component method");
    instance.locationStreamController = locationStreamController;
    return instance;
  }

  /**
   * Reads eight screen values from addPlaceModule, then fetches services one by one in the same
   * order as the presenter constructor's parameters, so the local variables line up with the final
   * call.
   */
  @Override
  public AddPlacePresenter getPresenter() {
    String placeId = addPlaceModule.getPlaceId();
    String userId = addPlaceModule.getUserId();
    LatLon location = addPlaceModule.getLocation();
    String placeName = addPlaceModule.getPlaceName();
    boolean onboarding = addPlaceModule.isOnboarding();
    String source = addPlaceModule.getSource();
    String placeSuggestionId = addPlaceModule.getPlaceSuggestionId();
    boolean paired = addPlaceModule.isPaired();
    OnboardingActionService onboardingActionService = sdkProvisions.getOnboardingActionService();
    WhereUtil.checkNotNull(onboardingActionService, "Cannot return null from a non-@Nullable component method");
    PlaceService placeService = sdkProvisions.getPlaceService();
    WhereUtil.checkNotNull(placeService, "Cannot return null from a non-@Nullable component method");
    PlaceMatcherService placeMatcherService = sdkProvisions.getPlaceMatcherService();
    WhereUtil.checkNotNull(placeMatcherService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    // Built per call through getGeocodeUtil, which does its own null checks on its two inputs.
    GeocodeUtil geocodeUtil = getGeocodeUtil();
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    LocalDeviceLocationService localDeviceLocationService = sdkProvisions.getLocalDeviceLocationService();
    WhereUtil.checkNotNull(localDeviceLocationService, "Cannot return null from a non-@Nullable component method");
    // The stream controller is fetched here for the presenter and again inside
    // getLocationStateChangedReceiver, so both objects get whatever the provision returns at each
    // call.
    LocationStreamController locationStreamController = sdkProvisions.getLocationStreamController();
    WhereUtil.checkNotNull(locationStreamController, "Cannot return null from a non-@Nullable component method");
    // The event objects here and below are created directly with new rather than taken from
    // sdkProvisions, so each presenter gets fresh instances.
    GeofenceAlertEvents geofenceAlertEvents = new GeofenceAlertEvents();
    // A new receiver for each presenter, wired with its own context and location services.
    LocationStateChangedReceiver locationStateChangedReceiver = getLocationStateChangedReceiver();
    LocationSubscriberService locationSubscriberService = sdkProvisions.getLocationSubscriberService();
    WhereUtil.checkNotNull(locationSubscriberService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    AdminService adminService = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    LastKnownLocationService lastKnownLocationService = sdkProvisions.getLastKnownLocationService();
    WhereUtil.checkNotNull(lastKnownLocationService, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    OnboardingWizardEvent onboardingWizardEvent = new OnboardingWizardEvent();
    SuggestedPlaceService suggestedPlaceService = sdkProvisions.getSuggestedPlaceService();
    WhereUtil.checkNotNull(suggestedPlaceService, "Cannot return null from a non-@Nullable component method");
    SmartAlertsEvents smartAlertsEvents = new SmartAlertsEvents();
    PermissionEvents permissionEvents = new PermissionEvents();
    OnboardingHelper onboardingHelper = sdkProvisions.getOnboardingHelper();
    WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
    // Arguments are positional: placeId, userId, placeName, source and placeSuggestionId are all
    // Strings and onboarding and paired are both booleans, so swapping any two of them still
    // compiles but routes the wrong value into the presenter.
    return new AddPlacePresenter(placeId, userId, location, placeName, onboarding, source, placeSuggestionId, paired, onboardingActionService, placeService, placeMatcherService, currentGroupAndUserService, geocodeUtil, userFinderService, localDeviceLocationService, locationStreamController, geofenceAlertEvents, locationStateChangedReceiver, locationSubscriberService, enrollmentStateManager, adminService, lastKnownLocationService, feedbackService, onboardingWizardEvent, suggestedPlaceService, smartAlertsEvents, permissionEvents, onboardingHelper);
  }

  /**
   * Collects the modules before build; addPlaceModule and sdkProvisions are required, while
   * geocoderModule can be assigned through its public field or left for build to fill.
   */
  public static final class Builder {
    public AddPlaceModule addPlaceModule;

    public SdkProvisions sdkProvisions;

    public GeocoderModule geocoderModule;

    public Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so build only has to detect a setter that
     * was never called.
     */
    public Builder setAddPlaceModule(final AddPlaceModule addPlaceModule) {
      if (addPlaceModule == null) {
        throw new NullPointerException();
      }
      this.addPlaceModule = addPlaceModule;
      return this;
    }

    /**
     * Same immediate null rejection as setAddPlaceModule.
     */
    public Builder setSdkProvisions(final SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    /**
     * Checks the requirements in a fixed order: a missing addPlaceModule is reported before a
     * missing sdkProvisions, even when both are absent.
     */
    public AddPlaceContract.Injector build() {
      WhereUtil.checkBuilderRequirement(addPlaceModule, AddPlaceModule.class);
      // The default is stored in the builder field, so calling build again on the same builder
      // reuses this GeocoderModule instead of making another.
      if (geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      // Each build call creates a new injector, but the injectors share the module objects held by
      // the builder.
      return new DaggerAddPlaceContract_Injector(addPlaceModule, geocoderModule, sdkProvisions
      );
    }
  }
}
