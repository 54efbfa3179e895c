package com.fenlazo.locator.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.MeServiceImpl;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;
import com.fenlazo.locator.bizlogic.group.GroupService;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl;
import com.fenlazo.locator.bizlogic.location.LocateAbilityService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.media.ImageStorageProvider;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsServiceImpl;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataServiceImpl;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.user.impl.UserImageServiceImpl;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.manager.impl.UserDataManagerImpl;
import com.fenlazo.locator.data.network.apptentive.impl.ApptentiveNetworkingImpl;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor;
import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UserNetworkingImpl;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.LocationStoreImpl;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideFeatureDebugStoreFactory;
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.UsersApi;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService;

import i.c.a;

import javax.inject.Provider;

/**
 * Component that exposes app-wide services through the VerizonParentAppComponent getters. Almost
 * every getter only calls get() on one of the Provider fields below, so whether a caller receives
 * a shared or a fresh instance is decided by how that provider was built, not here. The fields are
 * public and not final; each field a getter reads must be assigned before that getter is first
 * called, or get() throws NullPointerException.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
  public Provider<SharedPreferences> sharedPreferences;

  public Provider<Context> context;

  /**
   * Several services have two providers, one typed by the implementation and one by its interface,
   * such as LocationStoreImpl with LocationStore and UserNetworkingImpl with UserNetworking. When
   * rewiring one of these, keep both in mind: replacing only one leaves users of the other type on
   * the old binding.
   */
  public Provider<LocationStoreImpl> locationStoreImpl;

  public Provider<LocationStore> locationStore;

  public Provider<LastKnownsApi> lastKnownsApi;

  public Provider<LastKnownsApi> lastKnownsApiPrimary;

  public Provider<UsersApi> usersApi;

  public Provider<UsersApi> usersApi2;

  public Provider<UserImageServiceImpl> userImageServiceImpl;

  public Provider<UserImageService> userImageService;

  public Provider<LocateAbilityService> locateAbilityService;

  public Provider<PairingExperimentStore> pairingExperimentStore;

  public Provider<UserNetworkingImpl> userNetworkingImpl;

  public Provider<UserNetworking> userNetworking;

  public Provider<GroupService> groupService;

  public Provider<UserInteractionPersistenceService> userInteractionPersistenceService;

  public Provider<LocationSubscriberService> locationSubscriberService;

  public Provider<EventProcessor> eventProcessor;

  public Provider<AccessTokenValidator> accessTokenValidator;

  public Provider<MeDataManager> meDataManager;

  public Provider<MeServiceImpl> meServiceImpl;

  public Provider<MeService> meService;

  public Provider<GeofenceAnomalyRulesService> geofenceAnomalyRulesService;

  public Provider<PickMeUpService> pickMeUpService;

  public Provider<UserDataManagerImpl> userDataManagerImpl;

  public Provider<UserDataManager> userDataManager;

  public Provider<LocationCheckInService> locationCheckInService;

  public Provider<PendingLogoutService> pendingLogoutService;

  public Provider<MapMarkerProvider> mapMarkerProvider;

  public Provider<ProfileIconGenerator> profileIconGenerator;

  public Provider<ProfileBackgroundFactory> profileBackgroundFactory;

  public Provider<ProfileImageGetterImpl> profileImageGetterImpl;

  public Provider<OverviewNetworkingImpl> overviewNetworkingImpl;

  public Provider<OverviewNetworking> overviewNetworking;

  public Provider<PlaceService> placeService;

  public Provider<VzwApptentiveApi> vzwApptentiveApi;

  public Provider<VzwApptentiveApi> vzwApptentiveApi2;

  public Provider<ApptentiveNetworkingImpl> apptentiveNetworkingImpl;

  public Provider<LocationRequestService> locationRequestService;

  public Provider<EnrollmentManager> enrollmentManager;

  public Provider<ImageStorageProvider> imageStorageProvider;

  public Provider<PersonalPrivacySettingsServiceImpl> personalPrivacySettingsServiceImpl;

  public Provider<UpgradeConfigService> upgradeConfigService;

  public Provider<ExportDeletePersonalDataServiceImpl> exportDeletePersonalDataServiceImpl;

  public Provider<OnboardingHelper> onboardingHelper;

  public Provider<EmergencyIndicatorService> emergencyIndicatorService;

  public Provider<ProhibitedCountriesBlockService> prohibitedCountriesBlockService;

  public Provider<CellularDataBlockService> cellularDataBlockService;

  public Provider<ScheduleCheckService> scheduleCheckService;

  public Provider<NotificationSettingsService> notificationSettingsService;

  /**
   * Final, so every ScreenTimeEnablingService built by this component reads its preferences
   * through the same module instance for the component's whole life.
   */
  public final PreferenceFileModule preferenceFileModule;

  /**
   * Returns a new builder on each call, so nothing is carried over from one AppControlsActivity
   * injection to the next.
   */
  @Override
  public a.b<AppControlsActivity> createAppControlsInjector() {
    return new AppControlsInjectorBuilder();
  }

  @Override
  public PendingLogoutService getPendingLogoutService() {
    return pendingLogoutService.get();
  }

  /**
   * Returns the object from the implementation-typed provider. There is no provider typed by the
   * ExportDeletePersonalDataService interface, so a different implementation has to be wired into
   * exportDeletePersonalDataServiceImpl itself.
   */
  @Override
  public ExportDeletePersonalDataService getExportDeletePersonalDataService() {
    return exportDeletePersonalDataServiceImpl.get();
  }

  @Override
  public LocationCheckInService getLocationCheckInService() {
    return locationCheckInService.get();
  }

  @Override
  public MeService getMeService() {
    return meService.get();
  }

  @Override
  public UpgradeConfigService getUpgradeConfigService() {
    return upgradeConfigService.get();
  }

  @Override
  public OnboardingHelper getOnboardingHelper() {
    return onboardingHelper.get();
  }

  @Override
  public GroupService getGroupService() {
    return groupService.get();
  }

  @Override
  public UserInteractionPersistenceService getUserInteractionPersistenceService() {
    return userInteractionPersistenceService.get();
  }

  @Override
  public LocationSubscriberService getLocationSubscriberService() {
    return locationSubscriberService.get();
  }

  @Override
  public AccessTokenValidator getAccessTokenValidator() {
    return accessTokenValidator.get();
  }

  @Override
  public PlaceService getPlaceService() {
    return placeService.get();
  }

  @Override
  public NotificationSettingsService getNotificationSettingsService() {
     return notificationSettingsService.get();
  }

  @Override
  public EventProcessor getEventProcessor() {
    return eventProcessor.get();
  }

  @Override
  public EmergencyIndicatorService getEmergencyIndicatorService() {
    return emergencyIndicatorService.get();
  }

  @Override
  public ProhibitedCountriesBlockService getProhibitedCountriesBlockService() {
    return prohibitedCountriesBlockService.get();
  }

  @Override
  public EnrollmentManager getEnrollmentManager() {
    return enrollmentManager.get();
  }

  @Override
  public LocationRequestService getLocationRequestService() {
    return locationRequestService.get();
  }

  @Override
  public GeofenceAnomalyRulesService getGeofenceAnomalyRulesService() {
    return geofenceAnomalyRulesService.get();
  }

  @Override
  public PickMeUpService getPickMeUpService() {
    return pickMeUpService.get();
  }

  /**
   * Unlike the other getters, this one builds a new ScreenTimeEnablingService on every call. Its
   * preferences come from preferenceFileModule through the factory's static method, and its
   * context is whatever the context provider returns at that moment. Two calls therefore give two
   * distinct objects, so code that depends on state kept inside the service must hold on to one
   * instance rather than call this getter again.
   */
  @Override
  public com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService getScreenTimeEnablingService() {
    return new ScreenTimeEnablingService(PreferenceFileModule_ProvideFeatureDebugStoreFactory.providePreferences(preferenceFileModule), context.get());
  }

  @Override
  public LocateAbilityService getLocateAbilityService() {
    return locateAbilityService.get();
  }

  /**
   * Same pattern as the export and delete getter: the result comes from
   * personalPrivacySettingsServiceImpl, because no provider typed by the
   * PersonalPrivacySettingsService interface exists.
   */
  @Override
  public PersonalPrivacySettingsService getPersonalPrivacySettingsService() {
    return personalPrivacySettingsServiceImpl.get();
  }

  @Override
  public CellularDataBlockService getCellularDataBlockService() {
    return cellularDataBlockService.get();
  }

  @Override
  public PairingExperimentStore getPairingExperimentStore() {
    return pairingExperimentStore.get();
  }

  @Override
  public ScheduleCheckService getScheduleCheckService() {
    return scheduleCheckService.get();
  }

}
