/*
 * Builds the presenter for one family member's screen by wiring objects together by hand. The user
 * id and the final choice of presenter come from the contract module, shared services come from
 * SdkProvisions, and geocoding and preferences come from two helper modules. createPresenter
 * builds a legacy presenter and a newer child presenter, passes each through its own module
 * provider, then hands both to module.providePresenter. Every value taken from sdkProvisions or
 * from a @Provides method goes through WhereUtil.checkNotNull with a message that states the
 * non-null contract. Builder collects the inputs, and build() creates the injector.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.ChildEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.MapEvents;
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
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.presentation.maintabs.home.FamilyLocationLoader;
import com.fenlazo.locator.presentation.maintabs.home.FamilyStatusUpdater;
import com.fenlazo.locator.presentation.map.MapLoader;
import com.fenlazo.locator.presentation.map.NetworkLocationRequestor;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

/**
 * Holds only the four inputs captured at build time and caches nothing. Every private getter
 * creates new helper objects on each call, so repeated createPresenter calls give fresh presenters
 * and helpers, while shared services are whatever sdkProvisions returns at that moment.
 */
public final class DaggerChildFamilyMemberContract_Injector implements ChildFamilyMemberContract.Injector {

    /**
     * Supplies the user id for both presenters and the three provide methods that wrap and select
     * the presenter; it is assigned only in the constructor.
     */
    public final ChildFamilyMemberContract.Module module;

    /**
     * Source of every shared service in this graph; each getter's result is passed to
     * WhereUtil.checkNotNull before it is used.
     */
    public final SdkProvisions sdkProvisions;

    /**
     * Passed to the geocode factory on each getGeocodeUtil call; Builder.build substitutes a new
     * GeocoderModule when none was assigned.
     */
    public final com.fenlazo.locator.bizlogic.dagger.GeocoderModule geocoderModule;

    /**
     * Supplies the SharedPreferences store for pick-me-up location sharing, used only by the newer
     * presenter; it is defaulted the same way as geocoderModule.
     */
    public final com.fenlazo.locator.data.stores.PreferenceFileModule preferenceFileModule;

    /**
     * Wraps a freshly produced GeocodeUtil, so each caller gets its own populator and geocode
     * value rather than a shared pair.
     */
    private AddressPopulator getAddressPopulator() {
        return new AddressPopulator(getGeocodeUtil());
    }

    /**
     * Assembles the newer presenter. The user id comes from the module, services come from
     * sdkProvisions, ChildEvents and MapEvents are created new here, and the location loader is
     * built by getFamilyLocationLoader. The order of the constructor arguments must match
     * ChildFamilyMemberPresenter's parameters.
     */
    private ChildFamilyMemberPresenter getChildFamilyMemberPresenter() {
        // Uses the same module call as the legacy path, so both candidate presenters refer to the
        // same user.
        String userId = ChildFamilyMemberContract_Module_ProvideUserIdFactory.provideUserId(module);
        CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        UserFinderService userFinderService = sdkProvisions.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        ProfileImageGetter profileImageGetter = sdkProvisions.getProfileImageGetter();
        WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
        ChildEvents childEvents = new ChildEvents();
        AnalyticsPropertiesService analyticsPropertiesService = sdkProvisions.getAnalyticsPropertiesService();
        WhereUtil.checkNotNull(analyticsPropertiesService, "Cannot return null from a non-@Nullable component method");
        PlaceService placeService = sdkProvisions.getPlaceService();
        WhereUtil.checkNotNull(placeService, "Cannot return null from a non-@Nullable component method");
        LocationRequestService locationRequestService = sdkProvisions.getLocationRequestService();
        WhereUtil.checkNotNull(locationRequestService, "Cannot return null from a non-@Nullable component method");
        FamilyLocationLoader familyLocationLoader = getFamilyLocationLoader();
        MapEvents mapEvents = new MapEvents();
        PickMeUpService pickMeUpService = sdkProvisions.getPickMeUpService();
        WhereUtil.checkNotNull(pickMeUpService, "Cannot return null from a non-@Nullable component method");
        // These preferences come from the preference module rather than sdkProvisions, so the null
        // message names a @Provides method instead of a component method.
        SharedPreferences preferences = preferenceFileModule.providePickMeUpLocationSharingStore();
        WhereUtil.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return new ChildFamilyMemberPresenter(
                userId,
                currentGroupAndUserService,
                userFinderService,
                profileImageGetter,
                childEvents,
                analyticsPropertiesService,
                placeService,
                locationRequestService,
                familyLocationLoader,
                mapEvents,
                pickMeUpService,
                preferences);
    }

    /**
     * Builds the loader the newer presenter uses for family locations. Its AddressPopulator
     * carries its own GeocodeUtil, so building one loader also calls the geocode factory once.
     */
    private FamilyLocationLoader getFamilyLocationLoader() {
        AddressPopulator addressPopulator = getAddressPopulator();
        CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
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
     * Builds the status updater, which only the legacy presenter path uses. It draws on seven
     * services from sdkProvisions plus the geocode and address helpers.
     */
    private FamilyStatusUpdater getFamilyStatusUpdater() {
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
        // getGeocodeUtil runs here and again inside getAddressPopulator on the next line. The
        // updater and its populator therefore receive two separately produced GeocodeUtil values.
        GeocodeUtil geocodeUtil = getGeocodeUtil();
        AddressPopulator addressPopulator = getAddressPopulator();
        EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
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
     * Produces a GeocodeUtil through the generated factory from the geocoder module, the geo
     * provider service and the Android Context. Both inputs are null-checked first, and the result
     * is not stored, so each call goes back to the factory.
     */
    private GeocodeUtil getGeocodeUtil() {
        GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
        WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
        Context context = sdkProvisions.getContext();
        WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(
                geocoderModule,
                geoProviderService,
                context);
    }

    /**
     * Assembles the legacy presenter from a map loader, a status updater and a network location
     * requestor, each built fresh by the getters below, plus the shared services. A new
     * ChildEvents is created here as well, separate from the one the newer presenter gets.
     */
    private LegacyChildFamilyMemberPresenter getLegacyChildFamilyMemberPresenter() {
        String userId = ChildFamilyMemberContract_Module_ProvideUserIdFactory.provideUserId(module);
        MapLoader mapLoader = getMapLoader();
        CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        UserFinderService userFinderService = sdkProvisions.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        ProfileImageGetter profileImageGetter = sdkProvisions.getProfileImageGetter();
        WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
        FamilyStatusUpdater familyStatusUpdater = getFamilyStatusUpdater();
        LocationPublisherService locationPublisherService = sdkProvisions.getLocationPublisherService();
        WhereUtil.checkNotNull(locationPublisherService, "Cannot return null from a non-@Nullable component method");
        NetworkLocationRequestor networkLocationRequestor = getNetworkLocationRequestor();
        ChildEvents childEvents = new ChildEvents();
        AnalyticsPropertiesService analyticsPropertiesService = sdkProvisions.getAnalyticsPropertiesService();
        WhereUtil.checkNotNull(analyticsPropertiesService, "Cannot return null from a non-@Nullable component method");
        return new LegacyChildFamilyMemberPresenter(
                userId,
                mapLoader,
                currentGroupAndUserService,
                userFinderService,
                profileImageGetter,
                familyStatusUpdater,
                locationPublisherService,
                networkLocationRequestor,
                childEvents,
                analyticsPropertiesService);
    }

    /**
     * Wraps the location store in a new LocationAnalytics; only getNetworkLocationRequestor uses
     * it.
     */
    private LocationAnalytics getLocationAnalytics() {
        LocationStore locationStore = sdkProvisions.getLocationStore();
        WhereUtil.checkNotNull(locationStore, "Cannot return null from a non-@Nullable component method");
        return new LocationAnalytics(
                locationStore);
    }

    /**
     * Builds a new map loader for the legacy presenter from five sdkProvisions services, each
     * null-checked in turn.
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
        return new MapLoader(
                locationSubscriberService,
                currentGroupAndUserService,
                userFinderService,
                placeService,
                adminService);
    }

    /**
     * Lets the module wrap or replace the legacy presenter. The returned value is null-checked
     * before it becomes the first argument to providePresenter.
     */
    private ChildFamilyMemberContract.Presenter getNamedPresenter() {
        ChildFamilyMemberContract.Presenter presenter = module.provideLegacyPresenter(getLegacyChildFamilyMemberPresenter());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Does the same for the newer presenter. Keeping two separate getters keeps the two provider
     * results apart when both feed providePresenter.
     */
    private ChildFamilyMemberContract.Presenter getNamedPresenter2() {
        ChildFamilyMemberContract.Presenter presenter = module.provideChildPresenter(getChildFamilyMemberPresenter());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Gathers the requestor's nine collaborators: eight from sdkProvisions and a fresh
     * LocationAnalytics built between them.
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
     * Entry point of the injector. Each call builds the whole object graph anew.
     */
    @Override
    public ChildFamilyMemberContract.Presenter createPresenter() {
        // Both candidate presenters are fully built before providePresenter runs, legacy first and
        // then the newer one. Building either graph therefore costs the same on every call,
        // whichever presenter the module returns.
        ChildFamilyMemberContract.Presenter presenter = module.providePresenter(
                getNamedPresenter(),
                getNamedPresenter2());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Private, so instances come only from Builder.build, which checks module and sdkProvisions
     * and fills in the two optional modules first.
     */
    private DaggerChildFamilyMemberContract_Injector(ChildFamilyMemberContract.Module module, GeocoderModule geocoderModule, PreferenceFileModule preferenceFileModule, SdkProvisions sdkProvisions) {
        this.module = module;
        this.sdkProvisions = sdkProvisions;
        this.geocoderModule = geocoderModule;
        this.preferenceFileModule = preferenceFileModule;
    }

    /**
     * Collects the inputs for one injector. The fields are public, so geocoderModule and
     * preferenceFileModule can be assigned directly even though no setter method exists for them.
     */
    public static final class Builder {
        public ChildFamilyMemberContract.Module module;
        public SdkProvisions sdkProvisions;
        public GeocoderModule geocoderModule;
        public PreferenceFileModule preferenceFileModule;

        public Builder() {
        }

        /**
         * Rejects null at once with NullPointerException, so a null module shows up where it is
         * passed in rather than later in build.
         */
        public Builder module(ChildFamilyMemberContract.Module module) {
            if (module == null) {
                throw new NullPointerException();
            }
            this.module = module;
            return this;
        }

        /**
         * Rejects null the same way, which keeps sdkProvisions either unset or non-null before
         * build runs.
         */
        public Builder sdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        /**
         * Checks the required module first, then fills in the defaults, then checks sdkProvisions.
         * Defaults are written back into the builder, so a second build reuses the same default
         * modules. Example: new Builder().module(m).sdkProvisions(s).build() returns an injector
         * holding m, s and one new instance of each default module.
         */
        public ChildFamilyMemberContract.Injector build() {
            WhereUtil.checkBuilderRequirement(module, ChildFamilyMemberContract.Module.class);
            // Stateless modules fall back to default instances when not supplied
            if (this.geocoderModule == null) {
                this.geocoderModule = new GeocoderModule();
            }
            if (this.preferenceFileModule == null) {
                this.preferenceFileModule = new PreferenceFileModule();
            }
            // This check comes after the defaults are assigned, so those assignments happen
            // whether or not sdkProvisions was set.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerChildFamilyMemberContract_Injector(module, geocoderModule, preferenceFileModule, sdkProvisions);
        }
    }

}
