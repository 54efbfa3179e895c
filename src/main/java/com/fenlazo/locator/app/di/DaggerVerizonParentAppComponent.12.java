package com.fenlazo.locator.app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import com.fenlazo.ActivationFlagsService;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsActionHandler_Factory;
import com.fenlazo.cni.contentfiltering.screens.navigation.VerizonAppControlsActionHandler_Factory;
import com.fenlazo.cni.contentfiltering.screens.places.navigation.VerizonPlacesActionHandler_Factory;
import com.fenlazo.cni.noteworthyevents.presentation.navigation.NoteworthyEventsActionHandler_Factory;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactService;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.UsageControlsContactsServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule_ContactDeleteApiFactory;
import com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule_ContactDeleteApiApiFactory;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManagerImpl_Factory;
import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl_Factory;
import com.fenlazo.cni.webapp_platform.navigation.WebAppActionHandler_Factory;
import com.fenlazo.homenetwork.service.noop.NoOpHomeNetworkDebugService_Factory;
import com.fenlazo.homenetwork.service.noop.NoOpIsRouterPairingNeededService_Factory;
import com.fenlazo.limits.screens.navigation.LimitsActionsHandler_Factory;
import com.fenlazo.locator.analytics.AppUpdateEvents_Factory;
import com.fenlazo.locator.analytics.GeofenceAlertEvents_Factory;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.PickMeUpEvents_Factory;
import com.fenlazo.locator.analytics.ScheduleAlertsEvents_Factory;
import com.fenlazo.locator.bizlogic.FeaturesServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.NoOpEndpointProtectionService_Factory;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.auth.impl.NoOpUserUuidProvider_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.VerizonSignInHandler;
import com.fenlazo.locator.bizlogic.auth.impl.VerizonSignInHandler_Factory;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.contacts.parent.navigation.VerizonParentContactSyncActionHandler_Factory;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeAddressUtilFactory;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_GeofenceEventFilterFactory;
import com.fenlazo.locator.bizlogic.deeplink.navigation.DefaultDeepLinkActionHandler_Factory;
import com.fenlazo.locator.bizlogic.deeplink.navigation.VerizonDeepLinkActionHandler_Factory;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationSettingsService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService;
import com.fenlazo.locator.bizlogic.location.impl.CheckinEventSubscriberService;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationSettingsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.location.impl.LocationStateSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStateSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationSubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationSubscriptionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.NetworkLocateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.PickMeUpLocationPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.PickMeUpLocationPublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.loginstate.impl.LoginStateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.manualdhcp.ManualDhcpSubscriberService;
import com.fenlazo.locator.bizlogic.manualdhcp.impl.ManualDhcpSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.manualdhcp.impl.ManualDhcpSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionServiceImpl;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingWizardActionHandler_Factory;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifierImpl_Factory;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataServiceImpl;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManager;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManagerImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityServiceImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl;
import com.fenlazo.locator.bizlogic.place.impl.SuggestedPlaceServiceImpl;
import com.fenlazo.locator.bizlogic.place.impl.SuggestedPlaceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserCreationService_Factory;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.ExportDeletePersonalDataDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.impl.ExportDeletePersonalDataDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ExportDeletePersonalDataDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ManagedUsersDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.NetworkLocateDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.SuggestedPlacesDataManagerImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.pubsub.impl.ConnectionHelper;
import com.fenlazo.locator.data.network.pubsub.impl.ConnectionHelper_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.EventMessageListener;
import com.fenlazo.locator.data.network.pubsub.impl.EventMessageListener_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.EventSubscriberImpl;
import com.fenlazo.locator.data.network.pubsub.impl.EventSubscriberImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubChannelAndTokenListener;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubChannelAndTokenListener_Factory;
import com.fenlazo.locator.data.network.rest.ExportDeletePersonalDataNetworking;
import com.fenlazo.locator.data.network.rest.NetworkLocateNetworking;
import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DataExportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_HistoryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_LocateApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PhoneActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PlaceSuggestionsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DataExportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_HistoryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_LocateApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PhoneActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PlaceSuggestionsApiFactory;
import com.fenlazo.locator.data.network.rest.impl.ExportDeletePersonalDataNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ExportDeletePersonalDataNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.HistoryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.HistoryNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.NetworkLocateNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.NetworkLocateNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PhoneActivityNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PhoneActivityNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.SuggestedPlacesNetworkingImpl_Factory;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.PlaceSuggestionStore_Factory;
import com.fenlazo.locator.data.stores.impl.PendingAuthDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.PendingAuthDataStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.SignUpDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.SignUpDataStoreImpl_Factory;
import com.fenlazo.locator.navigation.ActionListenerImpl_Factory;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.NavigationModule_ProvideNavigatorFactory;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.PendingActionListener_Factory;
import com.fenlazo.locator.navigation.VerizonDashboardActionHandler_Factory;
import com.fenlazo.locator.navigation.VerizonLocationAlertsActionHandler_Factory;
import com.fenlazo.locator.navigation.VerizonTimeLimitsActionHandler_Factory;
import com.fenlazo.locator.presentation.addfamily.navigation.AddFamilyActionHandler_Factory;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.NoOpBottomNavigationItemMapper_Factory;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardActionHandler_Factory;
import com.fenlazo.locator.presentation.e911.navigation.VerizonE911ActionHandler_Factory;
import com.fenlazo.locator.presentation.editschedulecheck.navigation.ScheduleCheckActionHandler_Factory;
import com.fenlazo.locator.presentation.limits.navigation.TimeLimitsActionsHandler_Factory;
import com.fenlazo.locator.presentation.maintabs.places.navigation.PlacesActionHandler_Factory;
import com.fenlazo.locator.presentation.map.navigation.MapActionHandler_Factory;
import com.fenlazo.locator.presentation.moreinfo.navigation.MoreInfoActionHandler_Factory;
import com.fenlazo.locator.presentation.notification.ManualDhcpPopupNotification;
import com.fenlazo.locator.presentation.notification.ManualDhcpPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification_Factory;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor_Factory;
import com.fenlazo.locator.presentation.notification.navigation.ParentPushNotificationActionHandler;
import com.fenlazo.locator.presentation.notification.navigation.ParentPushNotificationActionHandler_Factory;
import com.fenlazo.locator.presentation.notification.navigation.PushNotificationActionHandler;
import com.fenlazo.locator.presentation.notification.navigation.PushNotificationActionHandler_Factory;
import com.fenlazo.locator.presentation.pcb.navigation.ParentProhibitedCountriesBlockActionHandler;
import com.fenlazo.locator.presentation.pcb.navigation.ParentProhibitedCountriesBlockActionHandler_Factory;
import com.fenlazo.locator.presentation.settings.navigation.SettingsActionHandler_Factory;
import com.fenlazo.locator.presentation.settings.navigation.VerizonParentSettingsActionHandler_Factory;
import com.fenlazo.locator.presentation.signin.navigation.VerizonSignInActionHandler_Factory;
import com.fenlazo.locator.presentation.splash.navigation.SplashActionHandler_Factory;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.locator.ring.commons.base.analytics.VerizonAttributionUtilsImpl_Factory;
import com.fenlazo.locator.util.GeocodeAddressUtil;
import com.fenlazo.onboardingwizard.presentation.navigation.FamilyOnboardingWizardActionHandler_Factory;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore_Factory;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.DataExportApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.HistoryApi;
import com.fenlazo.ring.gateway.api.LocateApi;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.navigator.ActionHandler;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.screentime.common.presentation.navigation.ScreenTimeActionHandler_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

/**
 * Component that holds one Provider field per binding. The initializer below assigns each field
 * once, and wiring order matters. A factory's create() reads the field's current value, so any
 * field used before it is assigned passes null into that factory. Providers wrapped in
 * DoubleCheck.provider return one shared instance per component. Unwrapped factories build a new
 * object on every get().
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
  public Provider<UsageControlsApi> usageControlsApi;
  public Provider<SharedPreferences> contactSyncPreferences;
  public Provider<PhoneContactService> phoneContactService;
  public Provider<SuggestedPlaceServiceImpl> suggestedPlaceServiceImpl;
  public Provider<PremiumService> premiumService;
  public Provider<ContactSyncServiceImpl> contactSyncServiceImpl;
  public Provider<SuggestedPlaceService> suggestedPlaceService;
  public Provider<UserService> userService;
  public Provider<ContactSyncService> contactSyncService;
  public Provider<HistoryApi> historyApiPrimary;
  public Provider<PhoneActivityApi> phoneActivityApiPrimary;
  public Provider<HistoryApi> historyApi;
  public Provider<PhoneActivityApi> phoneActivityApi;
  public Provider<HistoryNetworkingImpl> historyNetworkingImpl;
  public Provider<PhoneActivityNetworkingImpl> phoneActivityNetworkingImpl;
  public Provider<PhoneActivityNetworking> phoneActivityNetworking;
  public Provider<GeofencePublisherService> geofencePublisherService;
  public Provider<ABExperimentService> abExperimentService;
  public Provider<PhoneActivityDataManagerImpl> phoneActivityDataManagerImpl;
  public Provider<PhoneActivityDataManager> phoneActivityDataManager;
  public Provider<PhoneActivityServiceImpl> phoneActivityServiceImpl;
  public Provider<PhoneActivityService> phoneActivityService;
  public Provider<FirstSeenService> firstSeenService;
  public Provider<ActivationFlagsService> activationFlagsService;
  public Provider<OnboardingActionServiceImpl> onboardingActionServiceImpl;
  public Provider<PickMeUpService> pickMeUpService;
  public Provider<OnboardingActionService> onboardingActionService;
  public Provider<PickMeUpLocationPublisherServiceImpl> pickMeUpLocationPublisherServiceImpl;
  public Provider<PushNotificationActionHandler> pushNotificationActionHandler;
  public Provider<LocationPublisherService> locationPublisherService;
  public Provider<ContactsService> contactsService;
  public Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherService;
  public Provider<ParentProhibitedCountriesBlockActionHandler> parentProhibitedCountriesBlockActionHandler;
  public Provider<GeocodeAddressUtil> geocodeAddressUtil;
  public Provider<Set<ActionHandler>> actionHandlerSet;
  public Provider<ContactSyncStatusService> contactSyncStatusService;
  public Provider<PickMeUpEventProcessor> pickMeUpEventProcessor;
  public Provider<ParentPushNotificationActionHandler> parentPushNotificationActionHandler;
  public Provider<DataExportApi> dataExportApi;
  public Provider<Set<ActionHandler>> actionHandlerSetAlt;
  public Provider<LocationStore> locationStore;
  public Provider<DataExportApi> dataExportApi2;
  public Provider<Navigator> navigator;
  public Provider<MeDataManager> meDataManager;
  public Provider<ExportDeletePersonalDataNetworkingImpl> exportDeletePersonalDataNetworkingImpl;
  public Provider<PendingActionListener> pendingActionListener;
  public Provider<OverviewService> overviewService;
  public Provider<AddressPopulator> addressPopulator;
  public Provider<ExportDeletePersonalDataNetworking> exportDeletePersonalDataNetworking;
  public Provider<AttributionUtils> attributionUtils;
  public Provider<MeService> meService;
  public Provider<PubNubCryptoService> pubNubCryptoService;
  public Provider<ExportDeletePersonalDataDataManagerImpl> exportDeletePersonalDataDataManagerImpl;
  public Provider<SignUpDataStoreImpl> signUpDataStoreImpl;
  public Provider<ExportDeletePersonalDataDataManager> exportDeletePersonalDataDataManager;
  public Provider<PendingAuthDataStoreImpl> pendingAuthDataStoreImpl;
  public Provider<ExportDeletePersonalDataServiceImpl> exportDeletePersonalDataServiceImpl;
  public Provider<PendingAuthDataStore> pendingAuthDataStore;
  public Provider<ManualDhcpPopupNotification> manualDhcpPopupNotification;
  public Provider<LastKnownLocationSettingsServiceImpl> lastKnownLocationSettingsServiceImpl;
  public Provider<ManualDhcpSubscriberServiceImpl> manualDhcpSubscriberServiceImpl;
  public Provider<LastKnownLocationSettingsService> lastKnownLocationSettingsService;
  public Provider<ManualDhcpSubscriberService> manualDhcpSubscriberService;
  public Provider<LocationSubscriptionServiceImpl> locationSubscriptionServiceImpl;
  public Provider<EventProcessor> eventProcessor;
  public Provider<LocationSubscriberService> locationSubscriberService;
  public Provider<GroupsApi> groupsApi;
  public Provider<EventMessageListener> eventMessageListener;
  public Provider<LocationStateSubscriberServiceImpl> locationStateSubscriberServiceImpl;
  public Provider<FolderNetworkingImpl> folderNetworkingImpl;
  public Provider<CheckinEventSubscriberService> checkinEventSubscriberService;
  public Provider<ConnectionHelper> connectionHelper;
  public Provider<LocationStateSubscriberService> locationStateSubscriberService;
  public Provider<NotificationManager> notificationManager;
  public Provider<PubNubChannelAndTokenListener> pubNubChannelAndTokenListener;
  public Provider<LocateApi> locateApi;
  public Provider<NotificationChannels> notificationChannels;
  public Provider<EventSubscriberImpl> eventSubscriberImpl;
  public Provider<LocateApi> locateApi2;
  public Provider<ContextResourceProvider> contextResourceProvider;
  public Provider<EventSubscriber> eventSubscriber;
  public Provider<NetworkLocateNetworkingImpl> networkLocateNetworkingImpl;
  public Provider<AdminService> adminService;
  public Provider<GeocodeUtil> geocodeUtil;
  public Provider<VerizonSignInHandler> verizonSignInHandler;
  public Provider<NetworkLocateNetworking> networkLocateNetworking;
  public Provider<Context> context;
  public Provider<FolderDataManager> folderDataManager;
  public Provider<FeedbackService> feedbackService;
  public Provider<LocationSharingStateHelper> locationSharingStateHelper;
  public Provider<DnsCollectionOptionStore> dnsCollectionOptionStore;
  public Provider<LocalDeviceLocationStateServiceImpl> localDeviceLocationStateServiceImpl;
  public Provider<PlaceMatcherServiceImpl> placeMatcherServiceImpl;
  public Provider<LocationAnalytics> locationAnalytics;

  /**
   * Creates the providers for pub/sub events, contacts, phone activity, navigation, location and place services.
   */
  public final void initializeServiceProviders(ApiModule apiModuleParam, ServicesModule servicesModuleParam,
      GeocoderModule geocoderModuleParam, NavigationModule navigationModuleParam,
      ContactsApiModule contactsApiModuleParam,
      com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule retrofitApiModuleParam,
      AvailableResourceLanguagesModule availableResourceLanguagesModuleParam) {
    // pickMeUpService, currentGroupAndUserService, meService, recentlySentLocationCache and
    // locationPublisherUtil are read here. They must already be assigned before this method runs,
    // because none of them is set in this method.
    pickMeUpLocationPublisherServiceImpl = PickMeUpLocationPublisherServiceImpl_Factory.create(pickMeUpService, currentGroupAndUserService, meService, recentlySentLocationCache, locationPublisherUtil);
    // The raw (Provider) cast lets a provider of the implementation class be stored in a field
    // typed by its interface. It skips generic checking, so a mismatch would only surface when
    // get() is called. Wrapping in DoubleCheck makes the publisher a single instance shared by
    // every consumer in this component.
    pickMeUpLocationPublisherService = DoubleCheck.provider((Provider) pickMeUpLocationPublisherServiceImpl);
    // Not memoized, so each consumer that calls get() receives its own GeocodeAddressUtil.
    geocodeAddressUtil = GeocoderModule_GeocodeAddressUtilFactory.create(geocoderModuleParam, context, geocodeUtil);
    pickMeUpEventProcessor = PickMeUpEventProcessor_Factory.create(context, notificationManager, notificationChannels, (Provider) contextResourceProvider, userService, pickMeUpService, pickMeUpLocationPublisherService, geocodeAddressUtil, PickMeUpEvents_Factory.create());
    // The API is obtained in two stages. The retrofit-built interface is memoized here, and
    // ApiModule then supplies the instance consumers actually use. Both stages are scoped, so each
    // is created at most once.
    dataExportApi = DoubleCheck.provider(RetrofitApiModule_DataExportApiFactory.create(retrofit));
    dataExportApi2 = DoubleCheck.provider(ApiModule_DataExportApiFactory.create(apiModuleParam, dataExportApi));
    exportDeletePersonalDataNetworkingImpl = ExportDeletePersonalDataNetworkingImpl_Factory.create(dataExportApi2, tokensStore);
    exportDeletePersonalDataNetworking = DoubleCheck.provider((Provider) exportDeletePersonalDataNetworkingImpl);
    exportDeletePersonalDataDataManagerImpl = ExportDeletePersonalDataDataManagerImpl_Factory.create(currentGroupAndUserService, exportDeletePersonalDataNetworking);
    exportDeletePersonalDataDataManager = DoubleCheck.provider((Provider) exportDeletePersonalDataDataManagerImpl);
    exportDeletePersonalDataServiceImpl = DoubleCheck.provider(ExportDeletePersonalDataServiceImpl_Factory.create(exportDeletePersonalDataDataManager, context, notificationManager, notificationChannels));
    manualDhcpPopupNotification = ManualDhcpPopupNotification_Factory.create(context, notificationManager, (Provider) contextResourceProvider, notificationChannels);
    manualDhcpSubscriberServiceImpl = ManualDhcpSubscriberServiceImpl_Factory.create(manualDhcpPopupNotification);
    manualDhcpSubscriberService = DoubleCheck.provider((Provider) manualDhcpSubscriberServiceImpl);
    // Every provider passed here must be assigned first. That includes pickMeUpEventProcessor,
    // exportDeletePersonalDataServiceImpl and manualDhcpSubscriberService from the lines above.
    // The remaining fields come from earlier initialization. SetFactory.empty() supplies an
    // always-empty set for the first parameter. BannerStatusStore_Factory.create() and
    // GeofenceAlertEvents_Factory.create() are unscoped. The processor itself is scoped, so there
    // is exactly one EventProcessor per component.
    eventProcessor = DoubleCheck.provider(EventProcessor_Factory.create(SetFactory.empty(), BannerStatusStore_Factory.create(), locationPublisherService, scheduleCheckEventSubscriberService, messageSubscriberService, geofenceSubscriberService, geofencePublisherService, overviewService, accessTokenValidator, enrollmentStateManager, noActionSubscriberService, deviceDetailSubscriberService, locationStore, GeofenceAlertEvents_Factory.create(), locationAnalytics, folderService, contactSyncStatusService, checkinEventSubscriberService, currentGroupAndUserService, meService, userNotificationsService, maliciousSiteVisitedSubscriberService, scoutConnectionStatusSubscriberService, licenseExpirationSubscriberService, deviceStatusChangeSubscriberService, pickMeUpEventProcessor, locationStateChangedReceiver, (Provider) exportDeletePersonalDataServiceImpl, manualDhcpSubscriberService, analyticsPropertiesService, activationFlagsService, webAppUpdatedConsentsService));
    // The listener is unscoped, but eventProcessor is memoized. Every listener built from this
    // provider therefore dispatches into the same EventProcessor instance.
    eventMessageListener = EventMessageListener_Factory.create(currentUserDataManager, ConverterFactory_Factory.create(), pubNubCryptoService, eventProcessor, locationStore, analyticsPropertiesService, locationAnalytics);
    connectionHelper = ConnectionHelper_Factory.create(pubSubGateway);
    pubNubChannelAndTokenListener = PubNubChannelAndTokenListener_Factory.create(connectionHelper);
    // Needs eventMessageListener and pubNubChannelAndTokenListener from the lines above.
    // presenceSubscriber, overviewDataManager and meDataManager must already be set.
    eventSubscriberImpl = EventSubscriberImpl_Factory.create(pubSubGateway, presenceSubscriber, overviewDataManager, meDataManager, eventMessageListener, pubNubChannelAndTokenListener);
    // One shared subscriber per component. The sign-in handler and both location subscriber
    // services below receive this same instance.
    eventSubscriber = DoubleCheck.provider((Provider) eventSubscriberImpl);
    verizonSignInHandler = VerizonSignInHandler_Factory.create(overviewService, locationStateUpdateService, currentGroupAndUserService, eventSubscriber);
    // signInHandler is a DelegateFactory, so consumers wired earlier could already hold it. Its
    // get() throws until this call installs the real provider. setDelegate may be called only once
    // per delegate, and a second call throws.
    DelegateFactory.setDelegate(signInHandler, DoubleCheck.provider((Provider) verizonSignInHandler));
    DoubleCheck.provider(NoOpUserUuidProvider_Factory.create());
    timezonesListService = DoubleCheck.provider((Provider) TimezonesListServiceImpl_Factory.create(context));
    // Bound through AvailableResourceLanguagesModule and memoized, so the language list is
    // computed at most once per component.
    availableResourceLanguages = DoubleCheck.provider(AvailableResourceLanguagesModule_BindAvailableReourceLanguagesFactory.create(availableResourceLanguagesModuleParam));
    bottomNavigationItemMapper = DoubleCheck.provider((Provider) NoOpBottomNavigationItemMapper_Factory.create());
    endpointProtectionService = DoubleCheck.provider((Provider) NoOpEndpointProtectionService_Factory.create());
    isRouterPairingNeededService = DoubleCheck.provider((Provider) NoOpIsRouterPairingNeededService_Factory.create());
    DoubleCheck.provider(NoOpHomeNetworkDebugService_Factory.create());
    // tokensStore, adminService and pendingLogoutService must be assigned before this line.
    loginStateServiceImpl = LoginStateServiceImpl_Factory.create(tokensStore, adminService, pendingLogoutService);
    loginStateService = DoubleCheck.provider((Provider) loginStateServiceImpl);
    // Reads meDataManager, which is declared above but not assigned in this method.
    featuresServiceImpl = FeaturesServiceImpl_Factory.create(meDataManager);
    featuresService = DoubleCheck.provider((Provider) featuresServiceImpl);
    // Same two-stage pattern as the other APIs. This one takes the contacts module instance as
    // well as retrofit.
    contactDeleteApi = DoubleCheck.provider(RetrofitApiModule_ContactDeleteApiApiFactory.create(retrofitApiModuleParam, retrofit));
    // The ContactsApiModule-supplied delete API is the one passed to networking below;
    // contactDeleteApi is only its input.
    contactDeleteApiAlt = DoubleCheck.provider(ContactsApiModule_ContactDeleteApiFactory.create(contactsApiModuleParam, contactDeleteApi));
    usageControlsContactsNetworkingImpl = UsageControlsContactsNetworkingImpl_Factory.create(usageControlsApi, contactDeleteApiAlt, accessTokenValidator);
    usageControlsContactsDataManagerImpl = UsageControlsContactsDataManagerImpl_Factory.create(usageControlsContactsNetworkingImpl);
    usageControlsContactsDataManager = DoubleCheck.provider((Provider) usageControlsContactsDataManagerImpl);
    usageControlsContactsServiceImpl = UsageControlsContactsServiceImpl_Factory.create(usageControlsContactsDataManager);
    usageControlsContactsService = DoubleCheck.provider((Provider) usageControlsContactsServiceImpl);
    phoneContactServiceImpl = PhoneContactServiceImpl_Factory.create(context);
    phoneContactService = DoubleCheck.provider((Provider) phoneContactServiceImpl);
    contactSyncServiceImpl = ContactSyncServiceImpl_Factory.create(currentGroupAndUserService, contactSyncPreferences, contactsService, phoneContactService);
    contactSyncService = DoubleCheck.provider((Provider) contactSyncServiceImpl);
    phoneActivityApiPrimary = DoubleCheck.provider(RetrofitApiModule_PhoneActivityApiFactory.create(retrofit));
    phoneActivityApi = DoubleCheck.provider(ApiModule_PhoneActivityApiFactory.create(apiModuleParam, phoneActivityApiPrimary));
    phoneActivityNetworkingImpl = PhoneActivityNetworkingImpl_Factory.create(accessTokenValidator, phoneActivityApi);
    phoneActivityNetworking = DoubleCheck.provider((Provider) phoneActivityNetworkingImpl);
    phoneActivityDataManagerImpl = PhoneActivityDataManagerImpl_Factory.create(phoneActivityNetworking);
    phoneActivityDataManager = DoubleCheck.provider((Provider) phoneActivityDataManagerImpl);
    phoneActivityServiceImpl = PhoneActivityServiceImpl_Factory.create(phoneActivityDataManager);
    phoneActivityService = DoubleCheck.provider((Provider) phoneActivityServiceImpl);
    // Has no dependencies and is memoized, so there is one FirstSeenService per component.
    firstSeenService = DoubleCheck.provider((Provider) FirstSeenServiceImpl_Factory.create());
    onboardingActionServiceImpl = OnboardingActionServiceImpl_Factory.create(currentGroupAndUserService, enrollmentStateManager, firstSeenService, premiumService, meService, abExperimentService);
    onboardingActionService = DoubleCheck.provider((Provider) onboardingActionServiceImpl);
    // Unscoped. Both analytics event objects are created anew whenever this handler is built.
    pushNotificationActionHandler = PushNotificationActionHandler_Factory.create(AppUpdateEvents_Factory.create(), ScheduleAlertsEvents_Factory.create());
    // logoutHandler must already be assigned.
    parentProhibitedCountriesBlockActionHandler = ParentProhibitedCountriesBlockActionHandler_Factory.create(logoutHandler);
    // The builder arguments presize for 16 individually added providers and 0 collection
    // providers, matching the 16 addProvider calls below. Keep the first number in step when
    // adding or removing a handler. The set provider is not memoized, so each get() builds a new
    // set. The unscoped handlers inside it are new instances each time.
    // pushNotificationActionHandler and parentProhibitedCountriesBlockActionHandler must be
    // assigned before this line.
    actionHandlerSet = SetFactory.<ActionHandler>builder(16, 0).addProvider(SplashActionHandler_Factory.create()).addProvider(MoreInfoActionHandler_Factory.create()).addProvider(DashboardActionHandler_Factory.create()).addProvider(MapActionHandler_Factory.create()).addProvider(ScreenTimeActionHandler_Factory.create()).addProvider(AppControlsActionHandler_Factory.create()).addProvider(SettingsActionHandler_Factory.create()).addProvider(TimeLimitsActionsHandler_Factory.create()).addProvider(PlacesActionHandler_Factory.create()).addProvider(ScheduleCheckActionHandler_Factory.create()).addProvider(pushNotificationActionHandler).addProvider(AddFamilyActionHandler_Factory.create()).addProvider(WebAppActionHandler_Factory.create()).addProvider(NoteworthyEventsActionHandler_Factory.create()).addProvider(DefaultDeepLinkActionHandler_Factory.create()).addProvider(parentProhibitedCountriesBlockActionHandler).build();
    // Unscoped. A fresh PickMeUpEvents object is created with each handler.
    parentPushNotificationActionHandler = ParentPushNotificationActionHandler_Factory.create(PickMeUpEvents_Factory.create());
    actionHandlerSetAlt = SetFactory.<ActionHandler>builder(14, 0).addProvider(parentPushNotificationActionHandler).addProvider(VerizonParentSettingsActionHandler_Factory.create()).addProvider(VerizonSignInActionHandler_Factory.create()).addProvider(VerizonAppControlsActionHandler_Factory.create()).addProvider(OnboardingWizardActionHandler_Factory.create()).addProvider(VerizonE911ActionHandler_Factory.create()).addProvider(VerizonLocationAlertsActionHandler_Factory.create()).addProvider(LimitsActionsHandler_Factory.create()).addProvider(VerizonPlacesActionHandler_Factory.create()).addProvider(VerizonDashboardActionHandler_Factory.create()).addProvider(VerizonTimeLimitsActionHandler_Factory.create()).addProvider(FamilyOnboardingWizardActionHandler_Factory.create()).addProvider(VerizonDeepLinkActionHandler_Factory.create()).addProvider(VerizonParentContactSyncActionHandler_Factory.create()).build();
    // The navigator starts as a delegate because the pending action listener needs it before it is built.
    navigator = new DelegateFactory<>();
    pendingActionListener = PendingActionListener_Factory.create(context, navigator);
    // Completes the cycle. The navigator depends on pendingActionListener, which depends on the
    // navigator. Because the navigator is memoized, both handler sets are materialized only once,
    // when the navigator is first built. setDelegate must run exactly once.
    DelegateFactory.setDelegate(navigator, DoubleCheck.provider(NavigationModule_ProvideNavigatorFactory.create(navigationModuleParam, actionHandlerSet, actionHandlerSetAlt, pendingActionListener, ActionListenerImpl_Factory.create())));
    // The attribution helper is memoized, so one instance is shared.
    attributionUtils = DoubleCheck.provider((Provider) VerizonAttributionUtilsImpl_Factory.create());
    signUpDataStoreImpl = SignUpDataStoreImpl_Factory.create(dataStore);
    DoubleCheck.provider(signUpDataStoreImpl);
    // dataStore must already be assigned. It is read again by the managed users and suggested
    // places wiring below.
    pendingAuthDataStoreImpl = PendingAuthDataStoreImpl_Factory.create(dataStore);
    pendingAuthDataStore = DoubleCheck.provider((Provider) pendingAuthDataStoreImpl);
    lastKnownLocationSettingsServiceImpl = LastKnownLocationSettingsServiceImpl_Factory.create(overviewDataManager, currentGroupAndUserService);
    lastKnownLocationSettingsService = DoubleCheck.provider((Provider) lastKnownLocationSettingsServiceImpl);
    locationSubscriptionServiceImpl = LocationSubscriptionServiceImpl_Factory.create(eventSubscriber, addressPopulator, locationStore);
    locationSubscriberService = DoubleCheck.provider((Provider) locationSubscriptionServiceImpl);
    locationStateSubscriberServiceImpl = LocationStateSubscriberServiceImpl_Factory.create(eventSubscriber, lastKnownLocationSettingsService, currentGroupAndUserService);
    locationStateSubscriberService = DoubleCheck.provider((Provider) locationStateSubscriberServiceImpl);
    locateApi = DoubleCheck.provider(RetrofitApiModule_LocateApiFactory.create(retrofit));
    locateApi2 = DoubleCheck.provider(ApiModule_LocateApiFactory.create(apiModuleParam, locateApi));
    networkLocateNetworkingImpl = NetworkLocateNetworkingImpl_Factory.create(accessTokenValidator, locateApi2);
    networkLocateNetworking = DoubleCheck.provider((Provider) networkLocateNetworkingImpl);
    // The network locate chain runs networking → data manager → service. Each layer is memoized,
    // so the service shares one data manager.
    networkLocateDataManagerImpl = NetworkLocateDataManagerImpl_Factory.create(networkLocateNetworking);
    networkLocateDataManager = DoubleCheck.provider((Provider) networkLocateDataManagerImpl);
    // currentUserDataManager and overviewDataManager must already be assigned.
    networkLocateServiceImpl = NetworkLocateServiceImpl_Factory.create(networkLocateDataManager, currentUserDataManager, overviewDataManager);
    networkLocateService = DoubleCheck.provider((Provider) networkLocateServiceImpl);
    onAppUpdatePopUpNotification = OnAppUpdatePopUpNotification_Factory.create(context, (Provider) contextResourceProvider, notificationManager, notificationChannels);
    // AppUpdateEvents_Factory.create() is unscoped. This notifier gets its own events object,
    // separate from the one in the push notification handler.
    appUpdateNotifierImpl = AppUpdateNotifierImpl_Factory.create(AppUpdateEvents_Factory.create(), onAppUpdatePopUpNotification);
    appUpdateNotifier = DoubleCheck.provider((Provider) appUpdateNotifierImpl);
    // Module-provided filter, memoized so it is created once from the context.
    geofenceEventFilter = DoubleCheck.provider(ServicesModule_GeofenceEventFilterFactory.create(servicesModuleParam, context));
    // The networking implementation is memoized directly. It is then passed with a raw cast to the
    // data manager as its networking dependency. groupsApi and dataStore must already be assigned.
    managedUsersNetworking = DoubleCheck.provider(ManagedUsersNetworkingImpl_Factory.create(accessTokenValidator, groupsApi, ConverterFactory_Factory.create(), dataStore));
    managedUsersDataManagerImpl = ManagedUsersDataManagerImpl_Factory.create((Provider) managedUsersNetworking, dataStore, folderDataManager);
    verizonUserCreationService = DoubleCheck.provider((Provider) VerizonUserCreationService_Factory.create(currentGroupAndUserService, (Provider) managedUsersDataManagerImpl));
    placeSuggestionsApi = DoubleCheck.provider(RetrofitApiModule_PlaceSuggestionsApiFactory.create(retrofit));
    placeSuggestionsApiAlt = DoubleCheck.provider(ApiModule_PlaceSuggestionsApiFactory.create(apiModuleParam, placeSuggestionsApi));
    suggestedPlacesNetworkingImpl = SuggestedPlacesNetworkingImpl_Factory.create(accessTokenValidator, placeSuggestionsApiAlt, ConverterFactory_Factory.create());
    suggestedPlacesNetworking = DoubleCheck.provider((Provider) suggestedPlacesNetworkingImpl);
    suggestedPlacesDataManagerImpl = SuggestedPlacesDataManagerImpl_Factory.create(suggestedPlacesNetworking, geocodeUtil, dataStore, PlaceSuggestionStore_Factory.create());
    suggestedPlacesDataManager = DoubleCheck.provider((Provider) suggestedPlacesDataManagerImpl);
    suggestedPlaceServiceImpl = SuggestedPlaceServiceImpl_Factory.create(suggestedPlacesDataManager);
    suggestedPlaceService = DoubleCheck.provider((Provider) suggestedPlaceServiceImpl);
    historyApiPrimary = DoubleCheck.provider(RetrofitApiModule_HistoryApiFactory.create(retrofit));
    historyApi = DoubleCheck.provider(ApiModule_HistoryApiFactory.create(apiModuleParam, historyApiPrimary));
    // Unlike the other networking layers, this one is not wrapped in DoubleCheck. Each get()
    // returns a new HistoryNetworkingImpl, though all of them share the memoized historyApi.
    historyNetworkingImpl = HistoryNetworkingImpl_Factory.create(accessTokenValidator, historyApi, ConverterFactory_Factory.create());
  }
}
