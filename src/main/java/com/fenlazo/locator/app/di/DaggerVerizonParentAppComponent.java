/*
 * Builds and holds the parent app's dependency graph, in which every service, store, REST API,
 * networking layer and data manager is reached through a Provider field. The private constructor
 * runs seven wiring methods in a fixed order, and each method reads fields that earlier methods
 * assigned. Bindings that depend on one another in a cycle start as DelegateFactory placeholders
 * whose delegate is set in a later step, or they read a field through a lambda at call time.
 * Public getters return provider.get() or build a new object. The inject methods fill application
 * fields, and the nested Builder supplies default modules.
 */
package com.fenlazo.locator.app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleObserver;

import com.bluelinelabs.conductor.Router;
import com.evernote.android.job.JobCreator;
import com.fenlazo.ActivationFlagsService;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter;
import com.fenlazo.cni.activity_v2.WebAppActivityV2Initializer;
import com.fenlazo.cni.activity_v2.analytics.AnalyticsService;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesAssetIdFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesCategoryIdFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesDisplayNameFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesPolicyIdFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesRouterFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_ProvidesSourceFactory;
import com.fenlazo.cni.contentfiltering.AppControlsConductorModule_UiStateHandlerFactory;
import com.fenlazo.cni.contentfiltering.AppControlsInjector;
import com.fenlazo.cni.contentfiltering.AppControlsPresenterImpl;
import com.fenlazo.cni.contentfiltering.AppControlsPresenterImpl_Factory;
import com.fenlazo.cni.contentfiltering.ContentFilteringRouter;
import com.fenlazo.cni.contentfiltering.ContentFilteringRouter_Factory;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.OnboardingHelper_Factory;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsActionHandler_Factory;
import com.fenlazo.cni.contentfiltering.screens.navigation.VerizonAppControlsActionHandler_Factory;
import com.fenlazo.cni.contentfiltering.screens.pair.PairingJobCreator;
import com.fenlazo.cni.contentfiltering.screens.places.navigation.VerizonPlacesActionHandler_Factory;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor_Factory;
import com.fenlazo.cni.noteworthyevents.NoteworthyEventsInitializer;
import com.fenlazo.cni.noteworthyevents.bizlogic.NoteworthyEventsEnablingService;
import com.fenlazo.cni.noteworthyevents.presentation.navigation.NoteworthyEventsActionHandler_Factory;
import com.fenlazo.cni.reminder.ReminderNotificationSchedulerServiceImpl_Factory;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncJobCreator;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactService;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.UsageControlsContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.UsageControlsContactsServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule_ContactDeleteApiFactory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule_ContactsApiFactory;
import com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule_ContactDeleteApiApiFactory;
import com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule_ContactsApiFactory;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManager;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl_Factory;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManager;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManagerImpl_Factory;
import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl_Factory;
import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl;
import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl_Factory;
import com.fenlazo.cni.webapp_platform.navigation.WebAppActionHandler_Factory;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.homenetwork.service.noop.NoOpHomeNetworkDebugService_Factory;
import com.fenlazo.homenetwork.service.noop.NoOpIsRouterPairingNeededService_Factory;
import com.fenlazo.limits.screens.navigation.LimitsActionsHandler_Factory;
import com.fenlazo.locator.analytics.AmplitudeAnalyticsEventsTracker;
import com.fenlazo.locator.analytics.AmplitudeAnalyticsEventsTracker_Factory;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.AnalyticsPropertiesServiceImpl;
import com.fenlazo.locator.analytics.AnalyticsPropertiesServiceImpl_Factory;
import com.fenlazo.locator.analytics.AppUpdateEvents_Factory;
import com.fenlazo.locator.analytics.ChildEvents_Factory;
import com.fenlazo.locator.analytics.DeepLinkEvents_Factory;
import com.fenlazo.locator.analytics.ExternalAnalyticsService;
import com.fenlazo.locator.analytics.GeofenceAlertEvents_Factory;
import com.fenlazo.locator.analytics.LocalyticsListeners;
import com.fenlazo.locator.analytics.LocalyticsListeners_Factory;
import com.fenlazo.locator.analytics.LocalyticsServiceImpl;
import com.fenlazo.locator.analytics.LocalyticsServiceImpl_Factory;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.LocationAnalytics_Factory;
import com.fenlazo.locator.analytics.LocationCheckInEvents_Factory;
import com.fenlazo.locator.analytics.MapEvents_Factory;
import com.fenlazo.locator.analytics.NoOpBurgerSpecificAnalytics_Factory;
import com.fenlazo.locator.analytics.NoOpProvisioningEventService_Factory;
import com.fenlazo.locator.analytics.PickMeUpEvents_Factory;
import com.fenlazo.locator.analytics.ScheduleAlertsEvents_Factory;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver_Factory;
import com.fenlazo.locator.app.ParentRingApplication;
import com.fenlazo.locator.app.PostEulaInitializer;
import com.fenlazo.locator.app.PostEulaInitializer_Factory;
import com.fenlazo.locator.app.RingApplication;
import com.fenlazo.locator.app.StalloneAppUpdateHandler;
import com.fenlazo.locator.app.StalloneAppUpdateHandler_Factory;
import com.fenlazo.locator.app.listeners.IAppBackgroundDetector;
import com.fenlazo.locator.bizlogic.ActivationFlagsServiceImpl;
import com.fenlazo.locator.bizlogic.ActivationFlagsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.ActiveUserServiceImpl;
import com.fenlazo.locator.bizlogic.ActiveUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.AppVersionPublisherJobCreator;
import com.fenlazo.locator.bizlogic.AppVersionPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.AppVersionPublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.BatteryLevelJobCreator;
import com.fenlazo.locator.bizlogic.BootJobCreator;
import com.fenlazo.locator.bizlogic.CheckInAcknowledgeJobCreator;
import com.fenlazo.locator.bizlogic.ConnectivityServiceImpl;
import com.fenlazo.locator.bizlogic.ConnectivityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserServiceImpl;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.DiagnosticsDisableJobCreator;
import com.fenlazo.locator.bizlogic.EndpointProtectionService;
import com.fenlazo.locator.bizlogic.EventsService;
import com.fenlazo.locator.bizlogic.EventsServiceImpl;
import com.fenlazo.locator.bizlogic.EventsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.FeaturesServiceImpl;
import com.fenlazo.locator.bizlogic.FeaturesServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.GeofenceAnomalyRulesServiceImpl;
import com.fenlazo.locator.bizlogic.GeofenceAnomalyRulesServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.HomeNetworkEnrollmentServiceImpl;
import com.fenlazo.locator.bizlogic.HomeNetworkEnrollmentServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.LocalTamperStateService;
import com.fenlazo.locator.bizlogic.LocationStateUpdateServiceImpl;
import com.fenlazo.locator.bizlogic.LocationStateUpdateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.MeServiceImpl;
import com.fenlazo.locator.bizlogic.MeServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.NoOpEndpointProtectionService_Factory;
import com.fenlazo.locator.bizlogic.OverviewServiceImpl;
import com.fenlazo.locator.bizlogic.OverviewServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.PickMeUpServiceImpl;
import com.fenlazo.locator.bizlogic.PickMeUpServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.PushTokenRegisterJobCreator;
import com.fenlazo.locator.bizlogic.RegisterGeofenceJob;
import com.fenlazo.locator.bizlogic.RegisterGeofenceJobCreator;
import com.fenlazo.locator.bizlogic.ReportDeviceParametersJobCreator;
import com.fenlazo.locator.bizlogic.ShippingInfoService;
import com.fenlazo.locator.bizlogic.ShippingInfoServiceImpl;
import com.fenlazo.locator.bizlogic.ShippingInfoServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.SubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.SubscriptionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.SystemInfoServiceImpl;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.admin.impl.AdminServiceImpl;
import com.fenlazo.locator.bizlogic.admin.impl.AdminServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.analytics.ProvisioningEventService;
import com.fenlazo.locator.bizlogic.applist.AppListServiceImpl;
import com.fenlazo.locator.bizlogic.applist.AppListServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerService;
import com.fenlazo.locator.bizlogic.appsflyer.NoOpAppsFlyerServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService;
import com.fenlazo.locator.bizlogic.apptentive.impl.ApptentiveServiceImpl;
import com.fenlazo.locator.bizlogic.apptentive.impl.ApptentiveServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.auth.AuthenticationService;
import com.fenlazo.locator.bizlogic.auth.DeviceRegistrationResponseHandler;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.auth.impl.AuthenticationServiceImpl;
import com.fenlazo.locator.bizlogic.auth.impl.AuthenticationServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.DefaultDeviceRegistrationResponseHandler_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.DefaultLogoutHandler;
import com.fenlazo.locator.bizlogic.auth.impl.DefaultLogoutHandler_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.NoOpUserUuidProvider_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.PubNubResetter;
import com.fenlazo.locator.bizlogic.auth.impl.PubNubResetter_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.VerizonSignInHandler;
import com.fenlazo.locator.bizlogic.auth.impl.VerizonSignInHandler_Factory;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.battery.impl.BatteryServiceImpl;
import com.fenlazo.locator.bizlogic.battery.impl.BatteryServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.billing.MobileBillingServiceImpl;
import com.fenlazo.locator.bizlogic.billing.MobileBillingServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.cellulardatablock.CellularDataBlockServiceImpl;
import com.fenlazo.locator.bizlogic.cellulardatablock.CellularDataBlockServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncStatusServiceImpl;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncStatusServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.contacts.parent.navigation.VerizonParentContactSyncActionHandler_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.MultiDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.MultiDeviceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.UnifiedDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.UnifiedDeviceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.controls.PauseInternetService;
import com.fenlazo.locator.bizlogic.controls.impl.OnboardingServiceImpl;
import com.fenlazo.locator.bizlogic.controls.impl.OnboardingServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl;
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.dagger.CommonProjectInitializerModule;
import com.fenlazo.locator.bizlogic.dagger.ContextModule;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_AppThemeContext$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_Application$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_ClientVersion$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_Context$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeAddressUtilFactory;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.bizlogic.dagger.GeospatialModule;
import com.fenlazo.locator.bizlogic.dagger.GeospatialModule_BindGeospatialMeasurerFactory;
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_AppBackgroundDetectorFactory;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_EnrollmentManagerFactory;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_GeofenceEventFilterFactory;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_PackageUtilsFactory;
import com.fenlazo.locator.bizlogic.deeplink.BranchService_Factory;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkHandler;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkProcessor;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkProcessor_Factory;
import com.fenlazo.locator.bizlogic.deeplink.ParentDeepLinkHandler;
import com.fenlazo.locator.bizlogic.deeplink.ParentDeepLinkHandler_Factory;
import com.fenlazo.locator.bizlogic.deeplink.navigation.DefaultDeepLinkActionHandler_Factory;
import com.fenlazo.locator.bizlogic.deeplink.navigation.VerizonDeepLinkActionHandler_Factory;
import com.fenlazo.locator.bizlogic.devicedetail.DeviceDetailSubscriberService;
import com.fenlazo.locator.bizlogic.devicedetail.impl.DeviceDetailSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.devicedetail.impl.DeviceDetailSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberService;
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.directpair.impl.VerizonDirectPairServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.dnsactivity.impl.DnsActivityServiceImpl;
import com.fenlazo.locator.bizlogic.dnsactivity.impl.DnsActivityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.emails.EmailsServiceImpl;
import com.fenlazo.locator.bizlogic.emails.EmailsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.emergency.EmergencyIndicatorServiceImpl;
import com.fenlazo.locator.bizlogic.emergency.EmergencyIndicatorServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.bizlogic.encryption.impl.PubNubCryptoServiceImpl;
import com.fenlazo.locator.bizlogic.encryption.impl.PubNubCryptoServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.enrollmentstate.EnrollmentStateManagerImpl;
import com.fenlazo.locator.bizlogic.enrollmentstate.EnrollmentStateManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.feedback.FeedbackServiceImpl;
import com.fenlazo.locator.bizlogic.feedback.FeedbackServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.geofence.GeofenceSubscriberService;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceEventConverter;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceEventConverter_Factory;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofencePublisherServiceImpl;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofencePublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;
import com.fenlazo.locator.bizlogic.group.GroupService;
import com.fenlazo.locator.bizlogic.group.impl.GroupDeletionServiceImpl;
import com.fenlazo.locator.bizlogic.group.impl.GroupDeletionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.history.impl.HistoryServiceImpl;
import com.fenlazo.locator.bizlogic.history.impl.HistoryServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl_Factory;
import com.fenlazo.locator.bizlogic.language.LanguageService;
import com.fenlazo.locator.bizlogic.language.impl.LanguageServiceImpl;
import com.fenlazo.locator.bizlogic.language.impl.LanguageServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberService;
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.localtamper.NoOpLocalTamperStateService_Factory;
import com.fenlazo.locator.bizlogic.localytics.LocalyticsJobCreator;
import com.fenlazo.locator.bizlogic.location.CheckInRecordService;
import com.fenlazo.locator.bizlogic.location.CheckinAcknowledgeService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationSettingsService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocateAbilityService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.location.NetworkLocateService;
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService;
import com.fenlazo.locator.bizlogic.location.impl.BestLocationComparator_Factory;
import com.fenlazo.locator.bizlogic.location.impl.CheckInRecordServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.CheckInRecordServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.CheckinAcknowledgeServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.CheckinAcknowledgeServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.CheckinEventSubscriberService;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationSettingsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocateAbilityServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocateAbilityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationCheckInServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationCheckInServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherUtilImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherUtilImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationRequestServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationRequestServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationStatePublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStatePublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationStateSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStateSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationStreamControllerImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStreamControllerImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationSubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationSubscriptionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.NetworkLocateServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.NetworkLocateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.PickMeUpLocationPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.PickMeUpLocationPublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.RecentlySentLocationCache;
import com.fenlazo.locator.bizlogic.location.impl.RecentlySentLocationCacheImpl_Factory;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.locator.bizlogic.loginstate.impl.LoginStateServiceImpl;
import com.fenlazo.locator.bizlogic.loginstate.impl.LoginStateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService;
import com.fenlazo.locator.bizlogic.logout.impl.PendingLogoutServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.malicioussite.MaliciousSiteVisitedSubscriberService;
import com.fenlazo.locator.bizlogic.malicioussite.impl.MaliciousSiteVisitedSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.malicioussite.impl.MaliciousSiteVisitedSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.manualdhcp.ManualDhcpSubscriberService;
import com.fenlazo.locator.bizlogic.manualdhcp.impl.ManualDhcpSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.manualdhcp.impl.ManualDhcpSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.media.ImageStorageProvider;
import com.fenlazo.locator.bizlogic.media.impl.FenlaZoImageStorageProvider;
import com.fenlazo.locator.bizlogic.media.impl.FenlaZoImageStorageProvider_Factory;
import com.fenlazo.locator.bizlogic.message.MessageSubscriberService;
import com.fenlazo.locator.bizlogic.message.impl.ApptentiveCenterServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.message.impl.MessageSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.message.impl.MessageSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.noaction.NoActionSubscriberService;
import com.fenlazo.locator.bizlogic.noaction.impl.NoActionSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.noaction.impl.NoActionSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.notifications.AppStartNotificationPermissionChecker;
import com.fenlazo.locator.bizlogic.notifications.NotificationPermissionStateJobCreator;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionServiceImpl;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingWizardActionHandler_Factory;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifierImpl;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifierImpl_Factory;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyABExperimentServiceImpl;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyABExperimentServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyAnalytics_Factory;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;
import com.fenlazo.locator.bizlogic.pairall.PairAllServiceImpl;
import com.fenlazo.locator.bizlogic.pairall.PairAllServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolverImpl;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolverImpl_Factory;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockJob;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockJobCreator;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockDataManagerImpl;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockDataManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockServiceImpl;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsServiceImpl;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataServiceImpl;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManager;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManagerImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityServiceImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.place.impl.PlaceServiceImpl;
import com.fenlazo.locator.bizlogic.place.impl.PlaceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.place.impl.SuggestedPlaceServiceImpl;
import com.fenlazo.locator.bizlogic.place.impl.SuggestedPlaceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl;
import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.realm.BadRealmStateListener;
import com.fenlazo.locator.bizlogic.realm.impl.BadRealmStateListenerImpl;
import com.fenlazo.locator.bizlogic.realm.impl.BadRealmStateListenerImpl_Factory;
import com.fenlazo.locator.bizlogic.receivers.BroadcastReceiverInfo;
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar;
import com.fenlazo.locator.bizlogic.receivers.impl.ReceiverRegistrarImpl;
import com.fenlazo.locator.bizlogic.receivers.impl.ReceiverRegistrarImpl_Factory;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule_GenerateBatteryLevelReceiverDataFactory;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule_GenerateGeofenceEventReceiverDataFactory;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule_GenerateLocationEventReceiverDataFactory;
import com.fenlazo.locator.bizlogic.role.SyncParentDataServiceImpl;
import com.fenlazo.locator.bizlogic.role.SyncParentDataServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.role.SyncRoleDataService;
import com.fenlazo.locator.bizlogic.schedulecheck.CheckinEventSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.CheckinEventSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManager;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManagerImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworking;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworkingImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworkingImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckServiceImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberService;
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService;
import com.fenlazo.locator.bizlogic.screentime.impl.ScreenTimeReportServiceImpl;
import com.fenlazo.locator.bizlogic.screentime.impl.ScreenTimeReportServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.settings.notification.impl.NotificationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.settings.notification.impl.NotificationSettingsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeService;
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.sharedpreference.WebAppDialogServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.WebAppDialogServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.sharedpreference.terms.UserFirstTermsServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.terms.UserFirstTermsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.tos.impl.TosServiceImpl;
import com.fenlazo.locator.bizlogic.tos.impl.TosServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigService;
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigServiceImpl;
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService;
import com.fenlazo.locator.bizlogic.usageactivity.impl.UsageActivityFeatureServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserCreationService;
import com.fenlazo.locator.bizlogic.user.UserDeletionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.user.UserNotificationsService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.bizlogic.user.impl.EditUserServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.EditUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.FilterSortUserServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.FilterSortUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.UserFinderServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserFinderServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.UserImageServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserImageServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.UserNotificationsServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserNotificationsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.UserServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.VerizonCanAddUserService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonCanAddUserService_Factory;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserCreationService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserCreationService_Factory;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserDeletionService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserDeletionService_Factory;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.locator.bizlogic.webapp.impl.DnsSummaryServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.DnsSummaryServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppUpdatedConsentsServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppUpdatedConsentsServiceImpl_Factory;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider;
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider_Factory;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider_Factory;
import com.fenlazo.locator.data.converter.vzw.VzwSubscriptionConverter;
import com.fenlazo.locator.data.converter.vzw.VzwSubscriptionConverter_Factory;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.json.GsonModule_ProvidesGsonFactory;
import com.fenlazo.locator.data.manager.ActivationFlagsDataManager;
import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.manager.AppListDataManager;
import com.fenlazo.locator.data.manager.ApptentiveDataManager;
import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.manager.CellularDataBlockDataManager;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.DnsSummaryDataManager;
import com.fenlazo.locator.data.manager.EventsDataManager;
import com.fenlazo.locator.data.manager.ExportDeletePersonalDataDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.GroupsDataManager;
import com.fenlazo.locator.data.manager.HistoryDataManager;
import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.manager.LocationCheckInDataManager;
import com.fenlazo.locator.data.manager.LocationRequestDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.MobileBillingDataManager;
import com.fenlazo.locator.data.manager.MultiDeviceDataManager;
import com.fenlazo.locator.data.manager.NetworkLocateDataManager;
import com.fenlazo.locator.data.manager.NotificationSettingsDataManager;
import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.PickMeUpDataManager;
import com.fenlazo.locator.data.manager.PlacesDataManager;
import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager;
import com.fenlazo.locator.data.manager.ShippingInfoDataManager;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.manager.SubscriptionDataManager;
import com.fenlazo.locator.data.manager.SubscriptionDataManagerImpl;
import com.fenlazo.locator.data.manager.SubscriptionDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.SuggestedPlacesDataManager;
import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.locator.data.manager.TosDataManager;
import com.fenlazo.locator.data.manager.UpgradeConfigDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.manager.UserNotificationsDataManager;
import com.fenlazo.locator.data.manager.impl.ActivationFlagsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ActivationFlagsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.AdminInfoDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AdminInfoDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.AppListDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AppListDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ApptentiveDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ApptentiveDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.AuthenticationDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AuthenticationDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CategoriesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CategoriesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CellularDataBlockDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ContactSyncStatusDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ContactSyncStatusDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ControlsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ControlsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CurrentGroupDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentGroupDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CurrentUserDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentUserDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.DnsActivityDataProviderImpl;
import com.fenlazo.locator.data.manager.impl.DnsActivityDataProviderImpl_Factory;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp_Factory;
import com.fenlazo.locator.data.manager.impl.EmailsDataManager;
import com.fenlazo.locator.data.manager.impl.EmailsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.EmailsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.EventsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.EventsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ExportDeletePersonalDataDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ExportDeletePersonalDataDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.FolderDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.FolderDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManager;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.GroupsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.GroupsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.HistoryDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.HistoryDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.LocationCheckInDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LocationCheckInDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.LocationRequestDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LocationRequestDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ManagedUsersDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ManagedUsersDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.MeDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MeDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.MobileBillingDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MobileBillingDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.MultiDeviceDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MultiDeviceDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.NetworkLocateDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.NetworkLocateDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.NotificationSettingsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.NotificationSettingsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.PickMeUpDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PickMeUpDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.PlacesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PlacesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ScreenTimeReportDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ScreenTimeReportDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ShippingInfoDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ShippingInfoDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.SingleDeviceDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.SingleDeviceDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.SuggestedPlacesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.SuggestedPlacesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.TosDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.TosDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.UpgradeConfigDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UpgradeConfigDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.UserDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UserDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.UserNotificationsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UserNotificationsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.optimizely.impl.VzwOptimizelyABExperimentDataManagerImpl;
import com.fenlazo.locator.data.manager.optimizely.impl.VzwOptimizelyABExperimentDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl_Factory;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.OkHttpModule_ProvideOkHttpClientFactory;
import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.locator.data.network.apptentive.impl.ApptentiveNetworkingImpl;
import com.fenlazo.locator.data.network.apptentive.impl.ApptentiveNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.pubsub.PresenceSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.locator.data.network.pubsub.impl.ConnectionHelper;
import com.fenlazo.locator.data.network.pubsub.impl.ConnectionHelper_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.EventMessageListener;
import com.fenlazo.locator.data.network.pubsub.impl.EventMessageListener_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.EventPublisherImpl;
import com.fenlazo.locator.data.network.pubsub.impl.EventPublisherImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.EventSubscriberImpl;
import com.fenlazo.locator.data.network.pubsub.impl.EventSubscriberImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.ParentPubNubSubscribeProvider;
import com.fenlazo.locator.data.network.pubsub.impl.ParentPubNubSubscribeProvider_GetGatewayFactory;
import com.fenlazo.locator.data.network.pubsub.impl.PresenceSubscriberImpl;
import com.fenlazo.locator.data.network.pubsub.impl.PresenceSubscriberImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubChannelAndTokenListener;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubChannelAndTokenListener_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubGateway;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubGateway_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubModule_ProvidePubNubFactory;
import com.fenlazo.locator.data.network.rest.AccessTokenInterceptor;
import com.fenlazo.locator.data.network.rest.AccessTokenInterceptor_Factory;
import com.fenlazo.locator.data.network.rest.ActivationFlagsNetworking;
import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.locator.data.network.rest.EventsNetworking;
import com.fenlazo.locator.data.network.rest.ExportDeletePersonalDataNetworking;
import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;
import com.fenlazo.locator.data.network.rest.GroupsNetworking;
import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.locator.data.network.rest.LimitsNetworking;
import com.fenlazo.locator.data.network.rest.LocationRequestNetworking;
import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.network.rest.MobileBillingNetworking;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.data.network.rest.NetworkLocateNetworking;
import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking;
import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.locator.data.network.rest.PoliciesNetworking;
import com.fenlazo.locator.data.network.rest.ProhibitedCountriesBlockNetworking;
import com.fenlazo.locator.data.network.rest.ScreenTimeReportNetworking;
import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworking;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworkingImpl;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.locator.data.network.rest.TosNetworking;
import com.fenlazo.locator.data.network.rest.UpgradeConfigNetworking;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.network.rest.UserNotificationsNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_AuthApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_CategoriesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ContactSyncApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ControlsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DataExportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DevicesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DnsActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DnsSummaryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_EmailsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_EventsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_FeatureActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_FolderApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_GeofenceAnomalyAlertsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_GeofenceApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_GroupsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_HistoryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_InviteAdminApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_LastKnownsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_LocateApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_MdmApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_MeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_MobileBillingApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_NotificationSettingsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_OverviewApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PhoneActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PickMeUpApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PlaceSuggestionsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PlacesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PoliciesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ProhibitedCountryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ScheduleChecksApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ScreenTimeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ScreenTimeReportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ShippingApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_SubscriptionApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_TempHackMeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_TokensApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_TosApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UpgradeConfigApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UsageControlsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UserNotificationsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UsersApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_VzwApptentiveApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ApptentiveApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_AuthApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_CategoriesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ContactSyncApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ControlsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DataExportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DevicesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DnsActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DnsSummaryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_EmailsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_EventsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_FeatureActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_FoldersApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_GeofenceAnomalyAlertsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_GeofenceApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_GroupsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_HistoryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_InviteAdminApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_LastKnownsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_LocateApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_MdmApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_MeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_MobileBillingApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_NotificationSettingsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_OverviewApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PhoneActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PickMeUpApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PlaceSuggestionsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PlacesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PoliciesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ProhibitedCountryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ScheduleChecksApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ScreenTimeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ScreenTimeReportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ShippingApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_SubscriptionApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_TempHackMeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_TokensApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_TosApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UpgradeConfigApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UsageControlsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UserNotificationsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UsersApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitModule_RetrofitFactory;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ActivationFlagsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ActivationFlagsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.CategoriesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.CategoriesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ContactSyncStatusNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ContactSyncStatusNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.DnsActivityNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsActivityNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworking;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.EventsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.EventsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ExportDeletePersonalDataNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ExportDeletePersonalDataNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.GeofenceAnomalyRulesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GeofenceAnomalyRulesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.GroupsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GroupsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.HistoryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.HistoryNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.LocationRequestNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LocationRequestNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.MeNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MeNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.MobileBillingNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MobileBillingNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.MultiDeviceNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MultiDeviceNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.NetworkLocateNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.NetworkLocateNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.NotificationSettingsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.NotificationSettingsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PhoneActivityNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PhoneActivityNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PickMeUpNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PickMeUpNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ProhibitedCountriesBlockNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ProhibitedCountriesBlockNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ShippingInfoNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ShippingInfoNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.SingleDeviceNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.SingleDeviceNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.SuggestedPlacesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.SuggestedPlacesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.TosNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.TosNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.UpgradeConfigNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UpgradeConfigNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.UserNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UserNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.UserNotificationsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UserNotificationsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl_Factory;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;
import com.fenlazo.locator.data.stores.DataStoresModule;
import com.fenlazo.locator.data.stores.DataStoresModule_LoginStateStoreFactory;
import com.fenlazo.locator.data.stores.DataStoresModule_ProvidesDataStoreFactory;
import com.fenlazo.locator.data.stores.DeepLinkStore;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStoreImpl;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStoreImpl_Factory;
import com.fenlazo.locator.data.stores.EnrollmentStateStore;
import com.fenlazo.locator.data.stores.GroupsStore;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.locator.data.stores.LocationHistoryStore;
import com.fenlazo.locator.data.stores.LocationHistoryStoreImpl;
import com.fenlazo.locator.data.stores.LocationHistoryStoreImpl_Factory;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.LocationStoreImpl;
import com.fenlazo.locator.data.stores.LocationStoreImpl_Factory;
import com.fenlazo.locator.data.stores.NoOpKidsPlanUnlimitedDataStoreImpl;
import com.fenlazo.locator.data.stores.PairingExperimentStoreImpl;
import com.fenlazo.locator.data.stores.PairingExperimentStoreImpl_Factory;
import com.fenlazo.locator.data.stores.PlaceSuggestionStore_Factory;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideDnsCollectionOptionStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideABExperimentStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideContactSyncStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideCurrentGroupStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideFeatureDebugStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideLocationCheckInPreferenceStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideLocationHistoryStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideLocationStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideNotificationPermissionStateFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvidePairingExperimentStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvidePickMeUpLocationSharingStoreFactory;
import com.fenlazo.locator.data.stores.ReactiveRealmStore_Factory;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.data.stores.RealmDataStore_Factory;
import com.fenlazo.locator.data.stores.SharedPreferenceStore;
import com.fenlazo.locator.data.stores.impl.ChildDashboardPreferencesStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.CurrentGroupStoreImpl;
import com.fenlazo.locator.data.stores.impl.CurrentGroupStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.CurrentUserStoreImpl;
import com.fenlazo.locator.data.stores.impl.CurrentUserStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.DeepLinkStoreImpl;
import com.fenlazo.locator.data.stores.impl.DeepLinkStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.EnrollmentStateStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.GroupsStoreImpl;
import com.fenlazo.locator.data.stores.impl.GroupsStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.InMemoryTokenStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.PendingAuthDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.PendingAuthDataStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.SharedPreferenceStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.SignUpDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.SignUpDataStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl_Factory;
import com.fenlazo.locator.navigation.ActionListenerImpl_Factory;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.NavigationModule_ProvideNavigatorFactory;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.PendingActionListener_Factory;
import com.fenlazo.locator.navigation.VerizonDashboardActionHandler_Factory;
import com.fenlazo.locator.navigation.VerizonLocationAlertsActionHandler_Factory;
import com.fenlazo.locator.navigation.VerizonTimeLimitsActionHandler_Factory;
import com.fenlazo.locator.presentation.addfamily.navigation.AddFamilyActionHandler_Factory;
import com.fenlazo.locator.presentation.addfm.services.AddFMService;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl_Factory;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.BottomNavigationItemMapper;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.NoOpBottomNavigationItemMapper_Factory;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DefaultSubscriptionBannerInteractor;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.SubscriptionBannerInteractor;
import com.fenlazo.locator.presentation.dashboard.impl.VerizonNewFeatureService;
import com.fenlazo.locator.presentation.dashboard.impl.VerizonNewFeatureService_Factory;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardActionHandler_Factory;
import com.fenlazo.locator.presentation.e911.navigation.VerizonE911ActionHandler_Factory;
import com.fenlazo.locator.presentation.editschedulecheck.navigation.ScheduleCheckActionHandler_Factory;
import com.fenlazo.locator.presentation.limits.navigation.TimeLimitsActionsHandler_Factory;
import com.fenlazo.locator.presentation.maintabs.home.fab.DefaultFabClickHandler;
import com.fenlazo.locator.presentation.maintabs.home.fab.FabClickHandler;
import com.fenlazo.locator.presentation.maintabs.places.navigation.PlacesActionHandler_Factory;
import com.fenlazo.locator.presentation.map.navigation.MapActionHandler_Factory;
import com.fenlazo.locator.presentation.moreinfo.navigation.MoreInfoActionHandler_Factory;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.CheckinPopupNotification;
import com.fenlazo.locator.presentation.notification.CheckinPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceDeactivatedPopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceDeactivatedPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceDetailPopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceDetailPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceStatusChangePopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceStatusChangePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceTamperPopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceTamperPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.GeofencePopupNotification;
import com.fenlazo.locator.presentation.notification.GeofencePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.LicenceExpirationPopupNotification;
import com.fenlazo.locator.presentation.notification.LicenceExpirationPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.MaliciousSiteVisitedNotification;
import com.fenlazo.locator.presentation.notification.MaliciousSiteVisitedNotification_Factory;
import com.fenlazo.locator.presentation.notification.ManualDhcpPopupNotification;
import com.fenlazo.locator.presentation.notification.ManualDhcpPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.MessagePopupNotification;
import com.fenlazo.locator.presentation.notification.MessagePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.NoActionPopupNotification;
import com.fenlazo.locator.presentation.notification.NoActionPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.NotificationChannels_Factory;
import com.fenlazo.locator.presentation.notification.NotificationModule;
import com.fenlazo.locator.presentation.notification.NotificationModule_NotificationManagerFactory;
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification;
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification_Factory;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor_Factory;
import com.fenlazo.locator.presentation.notification.ScheduleCheckPopupNotification;
import com.fenlazo.locator.presentation.notification.ScheduleCheckPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.ScoutConnectionStatusPopupNotification;
import com.fenlazo.locator.presentation.notification.ScoutConnectionStatusPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.navigation.ParentPushNotificationActionHandler;
import com.fenlazo.locator.presentation.notification.navigation.ParentPushNotificationActionHandler_Factory;
import com.fenlazo.locator.presentation.notification.navigation.PushNotificationActionHandler;
import com.fenlazo.locator.presentation.notification.navigation.PushNotificationActionHandler_Factory;
import com.fenlazo.locator.presentation.pcb.navigation.ParentProhibitedCountriesBlockActionHandler;
import com.fenlazo.locator.presentation.pcb.navigation.ParentProhibitedCountriesBlockActionHandler_Factory;
import com.fenlazo.locator.presentation.settings.SettingsItemsProvider;
import com.fenlazo.locator.presentation.settings.VerizonSettingsItemsProvider;
import com.fenlazo.locator.presentation.settings.about.AboutItemsProvider;
import com.fenlazo.locator.presentation.settings.about.di.VerizonAboutModule;
import com.fenlazo.locator.presentation.settings.managefamily.FlavoredManageFamilyInteractor;
import com.fenlazo.locator.presentation.settings.managefamily.VerizonManageFamilyInteractor;
import com.fenlazo.locator.presentation.settings.navigation.SettingsActionHandler_Factory;
import com.fenlazo.locator.presentation.settings.navigation.VerizonParentSettingsActionHandler_Factory;
import com.fenlazo.locator.presentation.signin.navigation.VerizonSignInActionHandler_Factory;
import com.fenlazo.locator.presentation.splash.DefaultPostSplashActionResolver;
import com.fenlazo.locator.presentation.splash.PostSplashActionResolver;
import com.fenlazo.locator.presentation.splash.navigation.SplashActionHandler_Factory;
import com.fenlazo.locator.presentation.util.AvailableResourceLanguages;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator_Factory;
import com.fenlazo.locator.ring.commons.base.analytics.VerizonAttributionUtilsImpl_Factory;
import com.fenlazo.locator.util.GeocodeAddressUtil;
import com.fenlazo.onboardingpairing.OnboardingPairingInitializer;
import com.fenlazo.onboardingwizard.presentation.navigation.FamilyOnboardingWizardActionHandler_Factory;
import com.fenlazo.ring.LocationStateUpdateService;
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.geo.impl.MapQuestGeoProviderServiceImpl_Factory;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService;
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStateStore;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore_Factory;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider_Factory;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.cni.converters.DayOfWeekConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.cni.converters.LimitConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.TimeOfDayConverter_Factory;
import com.fenlazo.ring.commons.cni.models.UiStateHandler;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.gateway.api.ActivationApi;
import com.fenlazo.ring.gateway.api.AuthApi;
import com.fenlazo.ring.gateway.api.CategoriesApi;
import com.fenlazo.ring.gateway.api.ContactSyncApi;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.DataExportApi;
import com.fenlazo.ring.gateway.api.DevicesApi;
import com.fenlazo.ring.gateway.api.DnsActivityApi;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;
import com.fenlazo.ring.gateway.api.EmailsApi;
import com.fenlazo.ring.gateway.api.EventsApi;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;
import com.fenlazo.ring.gateway.api.GeofenceApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.HistoryApi;
import com.fenlazo.ring.gateway.api.InviteAdminApi;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.LocateApi;
import com.fenlazo.ring.gateway.api.MdmApi;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.MobileBillingApi;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;
import com.fenlazo.ring.gateway.api.OverviewApi;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;
import com.fenlazo.ring.gateway.api.PickMeUpApi;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;
import com.fenlazo.ring.gateway.api.ShippingApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.TosApi;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;
import com.fenlazo.ring.gateway.api.UsersApi;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.ActionHandler;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.pairall.PairAllService;
import com.fenlazo.scheduledjob.ScheduledJobLoggedInRunner;
import com.fenlazo.scheduledjob.ScheduledJobRunner;
import com.fenlazo.screentime.common.ScreenTimeInitializer;
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeReportNetworkingImpl;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeReportNetworkingImpl_Factory;
import com.fenlazo.screentime.common.presentation.navigation.ScreenTimeActionHandler_Factory;
import com.fenlazo.util.android.IPackageUtils;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;



// Provider fields of the Verizon parent app component, which supply the app's services,
// stores, networking and data managers to the dependency graph.
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    /**
     * Unlike most *Impl fields, this one holds the memoized wrapper rather than a bare factory.
     * The authentication data manager built from it, through a raw cast, therefore reuses one
     * networking object made from the wrapped activation API, the wrapped auth API and the
     * memoized tokens store. It is assigned early in initialize, so it is ready before the data
     * manager factory that reads it.
     */
    public Provider<AuthenticationNetworkingImpl> authenticationNetworkingImplProvider;
    /**
     * Memoized subscription data manager, built from the subscription networking chain in
     * initialize and the shared data store. It is the only data source given to the subscription
     * service in initializeNotificationProviders. That service then feeds the premium service, the
     * can-add-user and user-deletion services and the add-family-member service, so all of them
     * read through this one data manager instance.
     */
    public Provider<VzwSubscriptionDataManager> vzwSubscriptionDataManagerProvider;
    /**
     * Interface-facing usage controls API, the module-level wrap of usageControlsApi2Provider,
     * which holds the raw API built from the Retrofit placeholder. The time limits networking,
     * limits networking, usage-controls contacts networking and emergency indicator service all
     * read this field. They therefore share one API object once any of them first requests it.
     */
    public Provider<UsageControlsApi> usageControlsApiProvider;
    /**
     * Memoized place service, assigned in initializeNotificationProviders. Geofence event
     * conversion, geofence publishing, place matching, getPlaceService and two job creators all
     * reach the same instance through it. A factory wired before that assignment would capture
     * null, because a Java field read at factory construction copies its current value. For that
     * reason no earlier step references this field.
     */
    public Provider<PlaceService> placeServiceProvider;
    public Provider<MeNetworkingImpl> meNetworkingImplProvider;
    public Provider<AuthenticationServiceImpl> authenticationServiceImplProvider;
    /**
     * Unscoped preference source, so every get() asks the preference module again. The contact
     * sync status data manager in initializeProviders and the contact sync service in
     * configureBindings are both built from it. Each takes the preferences when it is constructed,
     * and because both consumers are memoized, each fetches them once.
     */
    public Provider<SharedPreferences> provideContactSyncPreferencesProvider;
    public Provider<EditUserService> editUserServiceProvider;
    public Provider<PhoneContactService> phoneContactServiceProvider;
    public Provider<SuggestedPlaceServiceImpl> suggestedPlaceServiceImplProvider;
    public Provider<CategoriesApi> categoriesApiProvider;
    public Provider<PairingActionResolverImpl> pairingActionResolverImplProvider;
    public Provider<LocalyticsListeners> localyticsListenersProvider;
    /**
     * Memoized reactive store, wrapped once in initialize. The user, folder, overview,
     * single-device, multi-device, me, contacts, user notifications and history data managers take
     * it, as does the current group store. Because the wrap happens once, all of them see the same
     * instance, and a change made through one is visible through the others.
     */
    public Provider<ReactiveStore> reactiveStoreProvider;
    public Provider<PremiumService> premiumServiceProvider;
    public Provider<TimeLimitConverter> timeLimitConverterProvider;
    /**
     * Raw geofence API created from the Retrofit placeholder. Most REST APIs here follow one
     * naming rule: a provideRetrofit* field holds the raw API, and the matching bindRetrofit*
     * field holds the module-level wrap of it. Networking classes receive the wrapped form, so
     * code that builds a new networking class should pass the bindRetrofit* field.
     */
    public Provider<GeofenceApi> provideRetrofitGeofenceApiProvider;
    public Provider<MeNetworking> meNetworkingProvider;
    public Provider<AuthenticationService> authenticationServiceProvider;
    public Provider<ContactSyncApi> provideRetrofitContactSyncApiProvider;
    public Provider<UserServiceImpl> userServiceImplProvider;
    public Provider<ContactSyncServiceImpl> contactSyncServiceImplProvider;
    public Provider<SuggestedPlaceService> suggestedPlaceServiceProvider;
    public Provider<CategoriesNetworkingImpl> categoriesNetworkingImplProvider;
    public Provider<PairingActionResolver> pairingActionResolverProvider;
    /**
     * Unscoped source of the current group preferences. The current group store factory takes it,
     * and that store is memoized one line later, so in practice the preferences are fetched once,
     * when the store is first built. Any other consumer added later would trigger its own module
     * call.
     */
    public Provider<SharedPreferences> provideCurrentGroupPreferencesProvider;
    public Provider<UserFinderServiceImpl> userFinderServiceImplProvider;
    public Provider<VerizonTimeLimitsNetworkingImpl> verizonTimeLimitsNetworkingImplProvider;
    public Provider<GeofenceApi> bindRetrofitGeofenceApiProvider;
    public Provider<MeDataManagerImpl> meDataManagerImplProvider;
    public Provider<MdmApi> provideRetrofitMdmApiProvider;
    public Provider<ContactSyncApi> bindRetrofitContactSyncApiProvider;
    public Provider<UserService> userServiceProvider;
    public Provider<ContactSyncService> contactSyncServiceProvider;
    public Provider<HistoryApi> provideRetrofitHistoryApiProvider;
    public Provider<CategoriesNetworking> categoriesNetworkingProvider;
    public Provider<SharedPreferences> provideLocationHistoryPreferencesProvider;
    public Provider<CurrentGroupStoreImpl> currentGroupStoreImplProvider;
    public Provider<UserFinderService> userFinderServiceProvider;
    public Provider<TimeLimitsNetworking> timeLimitsNetworkingProvider;
    /**
     * Unscoped converter factory. Each time the geofence publisher factory builds a publisher, it
     * receives a new converter, and that converter reads the memoized place service. Because the
     * publisher itself is memoized, one converter is normally created for the lifetime of the
     * component.
     */
    public Provider<GeofenceEventConverter> geofenceEventConverterProvider;
    public Provider<SharedPreferences> provideAbExperimentPreferencesProvider;
    public Provider<MdmApi> bindRetrofitMdmApiProvider;
    public Provider<ContactSyncStatusNetworkingImpl> contactSyncStatusNetworkingImplProvider;
    public Provider<SharedPreferences> providePickMeUpPreferencesProvider;
    public Provider<PhoneActivityApi> provideRetrofitPhoneActivityApiProvider;
    public Provider<HistoryApi> bindRetrofitHistoryApiProvider;
    public Provider<CategoriesDataManagerImpl> categoriesDataManagerImplProvider;
    public Provider<LocationHistoryStoreImpl> locationHistoryStoreImplProvider;
    public Provider<CurrentGroupStore> currentGroupStoreProvider;
    public Provider<DevicesApi> provideRetrofitDevicesApiProvider;
    public Provider<TimeLimitsDataManagerImpl> timeLimitsDataManagerImplProvider;
    /**
     * Memoized geo provider over a shared factory instance. The geospatial measurer and the
     * geocode utility are both produced from it, so distance measuring and geocoding sit on the
     * same provider object. getGeoProviderService returns the same object too.
     */
    public Provider<GeoProviderService> geoProviderServiceProvider;
    public Provider<VzwOptimizelyABExperimentDataManagerImpl> vzwOptimizelyABExperimentDataManagerImplProvider;
    public Provider<FeatureActivationApi> provideRetrofitFeatureActivationApiProvider;
    public Provider<ContactSyncStatusNetworking> contactSyncStatusNetworkingProvider;
    public Provider<PickMeUpApi> provideRetrofitPickMeUpApiProvider;
    public Provider<PhoneActivityApi> bindRetrofitPhoneActivityApiProvider;
    public Provider<HistoryNetworkingImpl> historyNetworkingImplProvider;
    public Provider<CategoriesDataManager> categoriesDataManagerProvider;
    public Provider<LocationHistoryStore> locationHistoryStoreProvider;
    public Provider<CurrentUserStoreImpl> currentUserStoreImplProvider;
    public Provider<DevicesApi> bindRetrofitDevicesApiProvider;
    public Provider<TimeLimitsDataManager> timeLimitsDataManagerProvider;
    /**
     * Unscoped measurer, produced by the geospatial module from the geo provider. Each consumer
     * build, such as the geofence publisher or the place matcher, triggers a fresh module call.
     * Those consumers are memoized, so each ends up holding one measurer for its lifetime.
     */
    public Provider<GeospatialMeasurer> geospatialMeasurerProvider;
    public Provider<OptimizelyABExperimentDataManager> optimizelyABExperimentDataManagerProvider;
    public Provider<FeatureActivationApi> bindRetrofitFeatureActivationApiProvider;
    public Provider<ContactSyncStatusDataManagerImpl> contactSyncStatusDataManagerImplProvider;
    public Provider<PickMeUpApi> bindRetrofitPickMeUpApiProvider;
    public Provider<PhoneActivityNetworkingImpl> phoneActivityNetworkingImplProvider;
    public Provider<HistoryNetworking> historyNetworkingProvider;
    public Provider<PoliciesServiceImpl> policiesServiceImplProvider;
    public Provider<ShippingApi> provideRetrofitShippingApiProvider;
    public Provider<CurrentUserStore> currentUserStoreProvider;
    public Provider<SingleDeviceNetworkingImpl> singleDeviceNetworkingImplProvider;
    public Provider<LimitTypeConverter> limitTypeConverterProvider;
    public Provider<GeofencePublisherServiceImpl> geofencePublisherServiceImplProvider;
    public Provider<OptimizelyABExperimentServiceImpl> optimizelyABExperimentServiceImplProvider;
    public Provider<ActivationFlagsNetworkingImpl> activationFlagsNetworkingImplProvider;
    public Provider<ContactSyncStatusDataManager> contactSyncStatusDataManagerProvider;
    public Provider<PickMeUpNetworkingImpl> pickMeUpNetworkingImplProvider;
    public Provider<PhoneActivityNetworking> phoneActivityNetworkingProvider;
    public Provider<HistoryDataManagerImpl> historyDataManagerImplProvider;
    /**
     * Assigned in initializeReceiverProviders, the sixth wiring step. The policies interactor in
     * configureProviders reads it, which works only because configureProviders runs after that
     * step. Moving the interactor wiring earlier would hand it null, since the field would not yet
     * be set when the factory captured it.
     */
    public Provider<PoliciesService> policiesServiceProvider;
    public Provider<ShippingApi> bindRetrofitShippingApiProvider;
    public Provider<AuthenticationDataManagerImpl> authenticationDataManagerImplProvider;
    public Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider;
    public Provider<LimitConverter> limitConverterProvider;
    public Provider<GeofencePublisherService> geofencePublisherServiceProvider;
    /**
     * Memoized experiment service, assigned in wireDependencies over the experiment data manager.
     * The post-terms initializer and the onboarding action service both take it, and both are
     * wired after the assignment. getAbExperimentService returns the same instance.
     */
    public Provider<ABExperimentService> aBExperimentServiceProvider;
    public Provider<ActivationFlagsNetworking> activationFlagsNetworkingProvider;
    public Provider<ContactsApi> provideRetrofitContactsApiProvider;
    public Provider<PickMeUpNetworking> pickMeUpNetworkingProvider;
    public Provider<PhoneActivityDataManagerImpl> phoneActivityDataManagerImplProvider;
    public Provider<HistoryDataManager> historyDataManagerProvider;
    public Provider<LanguageServiceImpl> languageServiceImplProvider;
    public Provider<ShippingInfoNetworkingImpl> shippingInfoNetworkingImplProvider;
    public Provider<AuthenticationDataManager> authenticationDataManagerProvider;
    public Provider<SingleDeviceDataManagerImpl> singleDeviceDataManagerImplProvider;
    public Provider<LimitsNetworkingImpl> limitsNetworkingImplProvider;
    public Provider<PoliciesApi> provideRetrofitPoliciesApiProvider;
    /**
     * Created as a DelegateFactory in wireDependencies because of a cycle: the post-terms
     * initializer needs the first-terms service, and the user-first-terms service that fills this
     * placeholder needs the post-terms initializer. The delegate is set right after both factories
     * exist. A get() call before that throws IllegalStateException.
     */
    public Provider<FirstTermsService> firstTermsServiceProvider;
    public Provider<DeviceRegistrationResponseHandler> deviceRegistrationResponseHandlerProvider;
    public Provider<ContactsApi> bindRetrofitContactsApiProvider;
    public Provider<PickMeUpDataManagerImpl> pickMeUpDataManagerImplProvider;
    public Provider<PhoneActivityDataManager> phoneActivityDataManagerProvider;
    public Provider<HistoryServiceImpl> historyServiceImplProvider;
    public Provider<LanguageService> languageServiceProvider;
    public Provider<ShippingInfoNetworking> shippingInfoNetworkingProvider;
    /**
     * Memoized package utilities from ServicesModule. The permission state factory and
     * getPackageUtils share this single instance.
     */
    public Provider<IPackageUtils> packageUtilsProvider;
    public Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider;
    public Provider<LimitsNetworking> limitsNetworkingProvider;
    public Provider<PoliciesApi> bindRetrofitPoliciesApiProvider;
    public Provider<AppsFlyerService> appsFlyerServiceProvider;
    public Provider<ActivationFlagsDataManagerImpl> activationFlagsDataManagerImplProvider;
    public Provider<ContactsDataStoreImpl> contactsDataStoreImplProvider;
    public Provider<PickMeUpDataManager> pickMeUpDataManagerProvider;
    public Provider<PhoneActivityServiceImpl> phoneActivityServiceImplProvider;
    public Provider<HistoryService> historyServiceProvider;
    /**
     * Memoized enrollment manager, built by ServicesModule from the single-device, current group
     * and user, and user finder services, all three read from fields assigned in earlier steps.
     * getEnrollmentManager returns the same object on every call.
     */
    public Provider<EnrollmentManager> enrollmentManagerProvider;
    public Provider<ShippingInfoDataManagerImpl> shippingInfoDataManagerImplProvider;
    /**
     * The field is typed Provider of PermissionStateProvider, so get() returns a
     * PermissionStateProvider, not another Provider. The same holds for
     * fenlaZoImageStorageProvider, imageStorageProvider and contextNotificationStateProvider,
     * whose names drop the second "Provider".
     */
    public Provider<PermissionStateProvider> permissionStateProvider;
    /**
     * Unscoped factory whose last argument is a lambda that reads the multiDeviceNetworking field
     * only when a service is built. That field is still null when this factory is created in
     * initialize, and it is assigned in the next step. The deferred read is what lets construction
     * succeed despite the forward reference.
     */
    public Provider<SingleDeviceServiceImpl> singleDeviceServiceImplProvider;
    public Provider<LimitsDataManagerImpl> limitsDataManagerImplProvider;
    public Provider<PoliciesNetworkingImpl> policiesNetworkingImplProvider;
    public Provider<PersonalPrivacySettingsServiceImpl> personalPrivacySettingsServiceImplProvider;
    public Provider<ActivationFlagsDataManager> activationFlagsDataManagerProvider;
    public Provider<ContactsDataStore> contactsDataStoreProvider;
    public Provider<FilterSortUserServiceImpl> filterSortUserServiceImplProvider;
    public Provider<PhoneActivityService> phoneActivityServiceProvider;
    public Provider<DnsActivityServiceImpl> dnsActivityServiceImplProvider;
    public Provider<CellularDataBlockDataManager> cellularDataBlockDataManagerProvider;
    public Provider<ShippingInfoDataManager> shippingInfoDataManagerProvider;
    public Provider<OverviewApi> provideRetrofitOverviewApiProvider;
    public Provider<SingleDeviceService> singleDeviceServiceProvider;
    public Provider<LimitsDataManager> limitsDataManagerProvider;
    public Provider<PoliciesNetworking> policiesNetworkingProvider;
    public Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider;
    public Provider<ActivationFlagsServiceImpl> activationFlagsServiceImplProvider;
    public Provider<ContactsNetworkingImpl> contactsNetworkingImplProvider;
    public Provider<FilterSortUserService> filterSortUserServiceProvider;
    public Provider<FirstSeenService> firstSeenServiceProvider;
    public Provider<DnsActivityService> dnsActivityServiceProvider;
    public Provider<CellularDataBlockServiceImpl> cellularDataBlockServiceImplProvider;
    public Provider<ShippingInfoServiceImpl> shippingInfoServiceImplProvider;
    public Provider<OverviewApi> bindRetrofitOverviewApiProvider;
    public Provider<FenlaZoImageStorageProvider> fenlaZoImageStorageProvider;
    public Provider<LimitsServiceImpl> limitsServiceImplProvider;
    public Provider<PoliciesDataManagerImpl> policiesDataManagerImplProvider;
    public Provider<ProvisioningEventService> provisioningEventServiceProvider;
    public Provider<ActivationFlagsService> activationFlagsServiceProvider;
    public Provider<ContactsDataManagerImpl> contactsDataManagerImplProvider;
    public Provider<PickMeUpServiceImpl> pickMeUpServiceImplProvider;
    public Provider<OnboardingActionServiceImpl> onboardingActionServiceImplProvider;
    public Provider<LocateAbilityServiceImpl> locateAbilityServiceImplProvider;
    public Provider<CellularDataBlockService> cellularDataBlockServiceProvider;
    public Provider<ShippingInfoService> shippingInfoServiceProvider;
    public Provider<LastKnownsApi> provideRetrofitLastKnownsApiProvider;
    /**
     * Memoized image storage over an unscoped factory that captures the Retrofit placeholder
     * before its delegate is set. This works because the placeholder is only read when the storage
     * is first built, which happens after wiring has finished. The user image service is its
     * consumer here.
     */
    public Provider<ImageStorageProvider> imageStorageProvider;
    public Provider<LimitsService> limitsServiceProvider;
    public Provider<PoliciesDataManager> policiesDataManagerProvider;
    /**
     * Memoized post-terms initializer. injectRingApplication reads it once per injection, and the
     * user-first-terms service factory also receives it, so both see one initializer object.
     */
    public Provider<PostEulaInitializer> postEulaInitializerProvider;
    /**
     * Unscoped factory over the base context. The location publisher service receives it as a raw
     * Provider, while getContextNotificationStateProvider builds a separate instance with new. The
     * two paths therefore never share an object.
     */
    public Provider<ContextNotificationStateProvider> contextNotificationStateProvider;
    public Provider<ContactsDataManager> contactsDataManagerProvider;
    public Provider<PickMeUpService> pickMeUpServiceProvider;
    public Provider<OnboardingActionService> onboardingActionServiceProvider;
    public Provider<LocateAbilityService> locateAbilityServiceProvider;
    public Provider<EmergencyIndicatorServiceImpl> emergencyIndicatorServiceImplProvider;
    public Provider<GeofenceAnomalyAlertsApi> provideRetrofitGeofenceAnomalyAlertsApiProvider;
    public Provider<LastKnownsApi> bindRetrofitLastKnownsApiProvider;
    public Provider<UserImageServiceImpl> userImageServiceImplProvider;
    public Provider<SyncParentDataServiceImpl> syncParentDataServiceImplProvider;
    /**
     * Naming here is reversed relative to most API pairs. tosApi holds the raw API built from
     * Retrofit, and this field holds the module-level wrap that the terms networking factory
     * receives. Check the assignment in initializeNotificationProviders, not the name, before
     * wiring a new consumer.
     */
    public Provider<TosApi> tosApiProvider;
    public Provider<UserFirstTermsServiceImpl> userFirstTermsServiceImplProvider;
    public Provider<LocationPublisherServiceImpl> locationPublisherServiceImplProvider;
    public Provider<ContactsServiceImpl> contactsServiceImplProvider;
    public Provider<PickMeUpLocationPublisherServiceImpl> pickMeUpLocationPublisherServiceImplProvider;
    public Provider<PushNotificationActionHandler> pushNotificationActionHandlerProvider;
    public Provider<BatteryServiceImpl> batteryServiceImplProvider;
    public Provider<EmergencyIndicatorService> emergencyIndicatorServiceProvider;
    public Provider<GeofenceAnomalyAlertsApi> bindRetrofitGeofenceAnomalyAlertsApiProvider;    /**
     * Provider.get() may return a fresh object or the same one on each call. The binding decides
     * which, not this field, so callers should not cache a result on the assumption that it is
     * shared or that it is new.
     */
    public Provider<OverviewNetworkingImpl> overviewNetworkingImpl;
    public Provider<UserImageService> userImageService;
    /**
     * Memoized role data sync service over SyncParentDataServiceImpl. The overview service
     * receives it, and the sync service itself needs the premium service. Since premium is
     * downstream of overview through the subscription service, the premium binding had to start as
     * a placeholder.
     */
    public Provider<SyncRoleDataService> syncRoleDataService;
    public Provider<TosApi> tosApi;
    public Provider<VerizonCanAddUserService> verizonCanAddUserService;
    public Provider<LocationPublisherService> locationPublisherService;
    /**
     * Memoized contacts service over the contacts data manager chain. The contact sync status
     * service, the contact sync service, a job creator and getContactsService all reach this one
     * instance.
     */
    public Provider<ContactsService> contactsService;
    public Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherService;
    /**
     * Unscoped prohibited-countries-block action handler built from the memoized logout handler.
     * It is added as the sixteenth and last member of actionHandlerSet. Each set get() therefore
     * builds a new instance of it.
     */
    public Provider<ParentProhibitedCountriesBlockActionHandler> parentProhibitedCountriesBlockActionHandler;
    public Provider<BatteryService> batteryService;
    public Provider<UsageActivityFeatureService> usageActivityFeatureService;
    public Provider<GeofenceAnomalyRulesNetworkingImpl> geofenceAnomalyRulesNetworkingImpl;
    public Provider<OverviewNetworking> overviewNetworking;
    public Provider<MapMarkerProvider> mapMarkerProvider;
    public Provider<LocalyticsServiceImpl> localyticsServiceImpl;
    public Provider<TosNetworkingImpl> tosNetworkingImpl;
    public Provider<CanAddUserService> canAddUserService;
    /**
     * Raw schedule checks API built from Retrofit. scheduleChecksApi holds the module-level wrap,
     * and the schedule check networking factory at the start of initializeProviders reads that
     * wrap.
     */
    public Provider<ScheduleChecksApi> retrofitScheduleChecksApi;
    public Provider<ContactSyncStatusServiceImpl> contactSyncStatusServiceImpl;
    public Provider<GeocodeAddressUtil> geocodeAddressUtil;
    /**
     * Provider of a set of 16 action handlers. Every get() calls each member provider and builds a
     * new set, so unscoped handlers are created anew each time. Both this set and
     * actionHandlerSetAlt go into the navigator factory. Because the navigator is memoized, it
     * obtains its handlers when it is first built.
     */
    public Provider<Set<ActionHandler>> actionHandlerSet;
    public Provider<SharedPreferenceStore> sharedPreferenceStore;
    public Provider<GroupDeletionServiceImpl> groupDeletionServiceImpl;
    public Provider<GeofenceAnomalyRulesNetworking> geofenceAnomalyRulesNetworking;
    /**
     * Despite its general name, this is the unscoped DNS collection option preferences factory.
     * Only the DNS collection option store reads it.
     */
    public Provider<SharedPreferences> sharedPreferences;
    public Provider<ProfileIconGenerator> profileIconGenerator;
    public Provider<ExternalAnalyticsService> externalAnalyticsService;
    public Provider<TosNetworking> tosNetworking;
    public Provider<VerizonUserDeletionService> verizonUserDeletionService;
    public Provider<ScheduleChecksApi> scheduleChecksApi;
    public Provider<ContactSyncStatusService> contactSyncStatusService;
    public Provider<PickMeUpEventProcessor> pickMeUpEventProcessor;
    public Provider<ParentPushNotificationActionHandler> parentPushNotificationActionHandler;
    public Provider<UserInteractionPersistenceServiceImpl> userInteractionPersistenceServiceImpl;
    public Provider<AppListDataManagerImpl> appListDataManagerImpl;
    public Provider<GeofenceAnomalyRulesDataManagerImpl> geofenceAnomalyRulesDataManagerImpl;
    public Provider<LocationStoreImpl> locationStoreImpl;
    public Provider<ProfileBackgroundFactory> profileBackgroundFactory;
    public Provider<AmplitudeAnalyticsEventsTracker> amplitudeAnalyticsEventsTracker;
    public Provider<TosDataManagerImpl> tosDataManagerImpl;
    public Provider<UserDeletionService> userDeletionService;
    public Provider<ScheduleCheckNetworkingImpl> scheduleCheckNetworkingImpl;
    /**
     * Unscoped location store preferences factory, read only by the location store factory in
     * initialize. The store is memoized, so the preferences are fetched once.
     */
    public Provider<SharedPreferences> secondarySharedPreferences;
    public Provider<DataExportApi> retrofitDataExportApi;
    /**
     * Second handler set provider with 14 members, starting with the parent push notification
     * handler. The navigator receives it next to actionHandlerSet, and each get() rebuilds the set
     * from its providers.
     */
    public Provider<Set<ActionHandler>> actionHandlerSetAlt;
    public Provider<UserInteractionPersistenceService> userInteractionPersistenceService;
    public Provider<AppListDataManager> appListDataManager;
    public Provider<GeofenceAnomalyRulesDataManager> geofenceAnomalyRulesDataManager;
    public Provider<LocationStore> locationStore;
    public Provider<ProfileImageGetterImpl> profileImageGetterImpl;
    public Provider<AnalyticsEventsTracker> analyticsEventsTracker;
    public Provider<TosDataManager> tosDataManager;
    public Provider<DirectPairService> directPairService;
    public Provider<ScheduleCheckNetworking> scheduleCheckNetworking;
    public Provider<LocationCheckInDataManagerImpl> locationCheckInDataManagerImpl;
    public Provider<DataExportApi> dataExportApi;
    /**
     * A DelegateFactory whose memoized delegate is set in configureBindings. The initializers, the
     * app controls injector and several getters call get() on it. None of them may run before the
     * constructor finishes, because get() on an unset delegate throws IllegalStateException.
     */
    public Provider<Navigator> navigator;
    public Provider<WebAppDialogServiceImpl> webAppDialogServiceImpl;
    public Provider<AppListServiceImpl> appListServiceImpl;
    public Provider<GeofenceAnomalyRulesServiceImpl> geofenceAnomalyRulesServiceImpl;
    public Provider<UsersApi> retrofitUsersApi;
    public Provider<MeDataManager> meDataManager;
    public Provider<OverviewServiceImpl> overviewServiceImpl;
    public Provider<TosServiceImpl> tosServiceImpl;
    public Provider<MessageCenterService> messageCenterService;
    public Provider<ScheduleCheckDataManagerImpl> scheduleCheckDataManagerImpl;
    public Provider<LocationCheckInDataManager> locationCheckInDataManager;
    public Provider<ExportDeletePersonalDataNetworkingImpl> exportDeletePersonalDataNetworkingImpl;
    /**
     * Unscoped listener built from the context and the navigator placeholder. It is passed into
     * the navigator's own factory, which is why the navigator must exist as a placeholder before
     * the listener can be wired.
     */
    public Provider<PendingActionListener> pendingActionListener;
    public Provider<WebAppDialogService> webAppDialogService;
    public Provider<ScreenTimeReportApi> retrofitScreenTimeReportApi;
    public Provider<GeofenceAnomalyRulesService> geofenceAnomalyRulesService;
    public Provider<UsersApi> usersApi;
    public Provider<MeServiceImpl> meServiceImpl;
    public Provider<OverviewService> overviewService;
    public Provider<TosService> tosService;
    public Provider<PubNubCryptoServiceImpl> pubNubCryptoServiceImpl;
    public Provider<ScheduleCheckDataManager> scheduleCheckDataManager;
    public Provider<AddressPopulator> addressPopulator;
    public Provider<ExportDeletePersonalDataNetworking> exportDeletePersonalDataNetworking;
    public Provider<AttributionUtils> attributionUtils;
    /**
     * Battery level receiver data, the first member of the receiver info set. It is followed by
     * broadcastReceiverInfoAlt for location events and broadcastReceiverInfoAlt2 for geofence
     * events, as the assignments in initializeReceiverProviders show.
     */
    public Provider<BroadcastReceiverInfo> broadcastReceiverInfo;
    public Provider<ScreenTimeReportApi> screenTimeReportApi;
    public Provider<EmailsApi> retrofitEmailsApi;
    public Provider<UserNetworkingImpl> userNetworkingImpl;
    public Provider<MeService> meService;
    public Provider<VzwSubscriptionServiceImpl> vzwSubscriptionServiceImpl;
    public Provider<DnsActivityApi> retrofitDnsActivityApi;
    public Provider<PubNubCryptoService> pubNubCryptoService;
    public Provider<ScheduleCheckServiceImpl> scheduleCheckServiceImpl;
    public Provider<LastKnownLocationServiceImpl> lastKnownLocationServiceImpl;
    public Provider<ExportDeletePersonalDataDataManagerImpl> exportDeletePersonalDataDataManagerImpl;
    public Provider<SignUpDataStoreImpl> signUpDataStoreImpl;
    public Provider<BroadcastReceiverInfo> broadcastReceiverInfoAlt;
    public Provider<ScreenTimeReportNetworkingImpl> screenTimeReportNetworkingImpl;
    public Provider<EmailsApi> emailsApi;
    public Provider<UserNetworking> userNetworking;
    public Provider<VzwApptentiveApi> retrofitVzwApptentiveApi;
    public Provider<VzwSubscriptionService> vzwSubscriptionService;
    public Provider<DnsActivityApi> dnsActivityApi;
    public Provider<EventsApi> retrofitEventsApi;
    public Provider<ScheduleCheckService> scheduleCheckService;
    public Provider<LastKnownLocationService> lastKnownLocationService;
    public Provider<ExportDeletePersonalDataDataManager> exportDeletePersonalDataDataManager;
    public Provider<PendingAuthDataStoreImpl> pendingAuthDataStoreImpl;
    public Provider<BroadcastReceiverInfo> broadcastReceiverInfoAlt2;
    public Provider<ScreenTimeReportNetworking> screenTimeReportNetworking;
    public Provider<EmailsNetworkingImpl> emailsNetworkingImpl;
    public Provider<UserDataManagerImpl> userDataManagerImpl;
    public Provider<VzwApptentiveApi> vzwApptentiveApi;
    public Provider<PremiumServiceImpl> premiumServiceImpl;
    public Provider<DnsActivityNetworkingImpl> dnsActivityNetworkingImpl;
    public Provider<EventsApi> eventsApi;
    public Provider<InviteAdminApi> retrofitInviteAdminApi;
    public Provider<LocalDeviceLocationServiceImpl> localDeviceLocationServiceImpl;
    public Provider<ExportDeletePersonalDataServiceImpl> exportDeletePersonalDataServiceImpl;
    public Provider<PendingAuthDataStore> pendingAuthDataStore;
    /**
     * Set provider over the three receiver info providers. Each get() asks all three again. The
     * receiver registrar is given only this set, not the individual providers.
     */
    public Provider<Set<BroadcastReceiverInfo>> broadcastReceiverInfoSet;
    public Provider<ScreenTimeReportDataManagerImpl> screenTimeReportDataManagerImpl;
    public Provider<EmailsNetworking> emailsNetworking;
    public Provider<UserDataManager> userDataManager;
    public Provider<ApptentiveNetworkingImpl> apptentiveNetworkingImpl;
    public Provider<MultiDeviceNetworkingImpl> multiDeviceNetworkingImpl;
    public Provider<DnsActivityNetworking> dnsActivityNetworking;
    public Provider<EventsNetworkingImpl> eventsNetworkingImpl;
    public Provider<InviteAdminApi> inviteAdminApi;
    public Provider<LocalDeviceLocationService> localDeviceLocationService;
    public Provider<ManualDhcpPopupNotification> manualDhcpPopupNotification;
    public Provider<LastKnownLocationSettingsServiceImpl> lastKnownLocationSettingsServiceImpl;
    public Provider<ReceiverRegistrarImpl> receiverRegistrarImpl;
    public Provider<ScreenTimeReportDataManager> screenTimeReportDataManager;
    public Provider<EmailsDataManagerImpl> emailsDataManagerImpl;
    public Provider<FoldersApi> retrofitFoldersApi;
    public Provider<ApptentiveNetworking> apptentiveNetworking;
    public Provider<MultiDeviceNetworking> multiDeviceNetworking;
    public Provider<DnsActivityDataProviderImpl> dnsActivityDataProviderImpl;
    public Provider<EventsNetworking> eventsNetworking;
    public Provider<GroupsNetworkingImpl> groupsNetworkingImpl;
    public Provider<LocationCheckInServiceImpl> locationCheckInServiceImpl;
    public Provider<ManualDhcpSubscriberServiceImpl> manualDhcpSubscriberServiceImpl;
    public Provider<LastKnownLocationSettingsService> lastKnownLocationSettingsService;
    public Provider<ReceiverRegistrar> receiverRegistrar;
    public Provider<ScreenTimeReportServiceImpl> screenTimeReportServiceImpl;
    public Provider<EmailsDataManager> emailsDataManager;
    public Provider<FoldersApi> foldersApi;
    public Provider<ApptentiveDataManagerImpl> apptentiveDataManagerImpl;
    public Provider<MultiDeviceDataManagerImpl> multiDeviceDataManagerImpl;
    public Provider<DnsActivityDataProvider> dnsActivityDataProvider;
    public Provider<EventsDataManagerImpl> eventsDataManagerImpl;
    public Provider<GroupsNetworking> groupsNetworking;
    public Provider<LocationCheckInService> locationCheckInService;
    public Provider<ManualDhcpSubscriberService> manualDhcpSubscriberService;
    public Provider<LocationSubscriptionServiceImpl> locationSubscriptionServiceImpl;
    public Provider<OnboardingServiceImpl> onboardingServiceImpl;
    public Provider<ScreenTimeReportService> screenTimeReportService;
    public Provider<EmailsServiceImpl> emailsServiceImpl;
    public Provider<GroupsApi> retrofitGroupsApi;
    public Provider<ApptentiveDataManager> apptentiveDataManager;
    public Provider<MultiDeviceDataManager> multiDeviceDataManager;
    public Provider<DnsSummaryApi> retrofitDnsSummaryApi;
    public Provider<EventsDataManager> eventsDataManager;
    public Provider<GroupsStoreImpl> groupsStoreImpl;
    public Provider<CheckinPopupNotification> checkinPopupNotification;
    public Provider<EventProcessor> eventProcessor;
    public Provider<LocationSubscriberService> locationSubscriberService;
    public Provider<PauseInternetServiceImpl> pauseInternetServiceImpl;
    public Provider<MobileBillingApi> mobileBillingApi;
    public Provider<ProhibitedCountryApi> prohibitedCountryApi;
    public Provider<GroupsApi> groupsApi;
    public Provider<ApptentiveServiceImpl> apptentiveServiceImpl;
    public Provider<MultiDeviceServiceImpl> multiDeviceServiceImpl;
    public Provider<DnsSummaryApi> dnsSummaryApi;
    public Provider<EventsServiceImpl> eventsServiceImpl;
    public Provider<GroupsStore> groupsStore;
    public Provider<CheckinEventSubscriberServiceImpl> checkinEventSubscriberServiceImpl;
    public Provider<EventMessageListener> eventMessageListener;    /**
     * Most bindings come in pairs: a provider typed to the concrete class and a separate provider
     * typed to its interface. Here the interface form is locationStateSubscriberService. They are
     * two independent references, so reassigning one leaves the other as it was.
     */
    public Provider<LocationStateSubscriberServiceImpl> locationStateSubscriberServiceImpl;
    public Provider<NotificationSettingsApi> notificationSettingsApi;
    public Provider<FolderNetworkingImpl> folderNetworkingImpl;
    public Provider<ApptentiveService> apptentiveService;
    public Provider<MultiDeviceService> multiDeviceServiceProvider;
    public Provider<DnsSummaryNetworkingImpl> dnsSummaryNetworkingImplProvider;
    public Provider<EventsService> eventsServiceProvider;
    public Provider<GroupsDataManagerImpl> groupsDataManagerImpl;
    public Provider<CheckinEventSubscriberService> checkinEventSubscriberService;
    public Provider<ConnectionHelper> connectionHelperProvider;
    public Provider<LocationStateSubscriberService> locationStateSubscriberService;
    public Provider<NotificationSettingsApi> notificationSettingsApiProvider;
    public Provider<MobileBillingNetworkingImpl> mobileBillingNetworkingImpl;
    public Provider<ProhibitedCountriesBlockNetworkingImpl> prohibitedCountriesBlockNetworkingImpl;
    public Provider<FolderNetworking> folderNetworkingProvider;
    /**
     * Unscoped NotificationModule factory over the context. The notification channels, every popup
     * notification factory, the logout handler and the export/delete service read it. Each obtains
     * the manager when it is built.
     */
    public Provider<NotificationManager> notificationManager;
    public Provider<AdminInfoDataManagerImpl> adminInfoDataManagerImpl;
    public Provider<DnsSummaryNetworking> dnsSummaryNetworking;
    public Provider<EventPublisherImpl> eventPublisherImpl;
    public Provider<GroupsDataManager> groupsDataManager;
    public Provider<UserNotificationsApi> userNotificationsApi;
    public Provider<PubNubChannelAndTokenListener> pubNubChannelAndTokenListenerProvider;
    public Provider<LocateApi> locateApi;
    public Provider<NotificationSettingsNetworkingImpl> notificationSettingsNetworkingImpl;
    public Provider<MobileBillingNetworking> provideMobileBillingNetworkingProvider;
    public Provider<ProhibitedCountriesBlockNetworking> prohibitedCountriesBlockNetworking;
    /**
     * Memoized base context from ContextModule. It is the first field wired, because application,
     * notifications, receivers and many services take it. getContext returns it.
     */
    public Provider<Context> context;
    public Provider<NotificationChannels> notificationChannels;
    public Provider<AdminInfoDataManager> adminInfoDataManager;
    public Provider<DnsSummaryDataManagerImp> dnsSummaryDataManagerImp;
    public Provider<EventPublisher> eventPublisher;
    public Provider<GroupServiceImpl> groupServiceImplProvider;
    public Provider<UserNotificationsApi> userNotificationsApiProvider;
    public Provider<EventSubscriberImpl> eventSubscriberImplProvider;
    public Provider<LocateApi> provideLocateApiProvider;
    public Provider<NotificationSettingsNetworking> notificationSettingsNetworking;
    public Provider<MobileBillingDataManagerImpl> mobileBillingDataManagerImpl;
    public Provider<ProhibitedCountriesBlockDataManagerImpl> prohibitedCountriesBlockDataManagerImpl;
    /**
     * Unscoped factory taking both context and appContext. It is passed, cast to a raw Provider,
     * to many factories that expect the resource provider interface. getContextResourceProvider
     * builds separate instances with new, so the two paths never share an object.
     */
    public Provider<ContextResourceProvider> contextResourceProvider;
    public Provider<ApptentivePopupNotification> apptentivePopupNotification;
    public Provider<AdminServiceImpl> adminServiceImpl;
    public Provider<DnsSummaryDataManager> dnsSummaryDataManager;
    public Provider<LocationStatePublisherServiceImpl> locationStatePublisherServiceImpl;
    public Provider<GroupService> groupServiceProvider;
    public Provider<UserNotificationsNetworkingImpl> userNotificationsNetworkingImpl;
    public Provider<EventSubscriber> eventSubscriber;
    public Provider<NetworkLocateNetworkingImpl> networkLocateNetworkingImpl;
    public Provider<NotificationSettingsDataManagerImpl> notificationSettingsDataManagerImpl;
    public Provider<MobileBillingDataManager> mobileBillingDataManagerProvider;
    public Provider<ProhibitedCountriesBlockServiceImpl> prohibitedCountriesBlockServiceImpl;
    public Provider<FolderDataManagerImpl> folderDataManagerImpl;
    public Provider<FeedbackServiceImpl> feedbackServiceImpl;
    public Provider<AdminService> adminService;
    public Provider<DnsCollectionOptionStoreImpl> dnsCollectionOptionStoreImpl;
    public Provider<LocationStatePublisherService> locationStatePublisherService;
    public Provider<GeocodeUtil> geocodeUtil;
    public Provider<UserNotificationsNetworking> userNotificationsNetworking;
    public Provider<VerizonSignInHandler> verizonSignInHandler;
    public Provider<NetworkLocateNetworking> networkLocateNetworking;
    public Provider<NotificationSettingsDataManager> notificationSettingsDataManager;
    public Provider<MobileBillingServiceImpl> mobileBillingServiceImpl;
    public Provider<ProhibitedCountriesBlockService> prohibitedCountriesBlockService;
    /**
     * Memoized themed context from ContextModule. getAppThemeContext returns it. The profile icon,
     * background and image getter factories also use it instead of the base context.
     */
    public Provider<Context> appContext;
    public Provider<FolderDataManager> folderDataManager;
    public Provider<FeedbackService> feedbackService;
    public Provider<LocationSharingStateHelper> locationSharingStateHelper;
    public Provider<DnsCollectionOptionStore> dnsCollectionOptionStore;
    public Provider<LocalDeviceLocationStateServiceImpl> localDeviceLocationStateServiceImpl;
    public Provider<PlaceMatcherServiceImpl> placeMatcherServiceImpl;
    public Provider<UserNotificationsDataManagerImpl> userNotificationsDataManagerImpl;
    public Provider<TimezonesListServiceImpl> timezonesListServiceImplProvider;
    public Provider<NetworkLocateDataManagerImpl> networkLocateDataManagerImpl;
    public Provider<NotificationSettingsServiceImpl> notificationSettingsServiceImpl;
    public Provider<HomeNetworkEnrollmentServiceImpl> homeNetworkEnrollmentServiceImpl;
    public Provider<ConnectivityServiceImpl> connectivityServiceImpl;
    public Provider<Application> application;
    public Provider<OverviewDataManagerImpl> overviewDataManagerImpl;
    public Provider<FolderServiceImpl> folderServiceImpl;
    public Provider<LocationAnalytics> locationAnalytics;
    public Provider<LocalTamperStateService> localTamperStateService;
    public Provider<LocalDeviceLocationStateService> localDeviceLocationStateService;
    public Provider<PlaceMatcherService> placeMatcherService;
    public Provider<UserNotificationsDataManager> userNotificationsDataManagerProvider;
    public Provider<AvailableResourceLanguages> availableResourceLanguages;
    public Provider<NetworkLocateDataManager> networkLocateDataManager;
    public Provider<NotificationSettingsService> notificationSettingsService;
    public Provider<HomeNetworkEnrollmentService> homeNetworkEnrollmentService;
    public Provider<SubscriptionNetworkingImpl> subscriptionNetworkingImpl;
    public Provider<OptimizelyNetworkingImpl> optimizelyNetworkingImpl;
    public Provider<OverviewDataManager> overviewDataManager;
    public Provider<FolderService> folderService;
    public Provider<LocationStreamControllerImpl> locationStreamControllerImpl;
    /**
     * Memoized in wireDependencies over the factory created in initializeNotificationProviders.
     * Factories wired after that assignment read this field and share one manager. Factories wired
     * before it receive enrollmentStateManagerImpl, the bare factory, instead.
     */
    public Provider<EnrollmentStateManager> enrollmentStateManager;
    /**
     * Unscoped receiver factory, so each get() builds a new receiver with four dependencies. The
     * event processor and the location state update service receive this factory.
     * getLocationStateChangedReceiver builds its own instance by field assignment instead.
     */
    public Provider<LocationStateChangedReceiver> locationStateChangedReceiver;
    public Provider<ScheduleCheckPopupNotification> scheduleCheckPopupNotification;
    public Provider<UserNotificationsServiceImpl> userNotificationsServiceImpl;
    public Provider<BottomNavigationItemMapper> bottomNavigationItemMapper;
    public Provider<NetworkLocateServiceImpl> networkLocateServiceImpl;
    public Provider<SuggestedUpgradeService> suggestedUpgradeService;
    public Provider<LocationRequestNetworkingImpl> locationRequestNetworkingImpl;
    public Provider<SubscriptionNetworking> subscriptionNetworkingProvider;
    public Provider<OptimizelyNetworking> optimizelyNetworkingProvider;
    public Provider<CurrentGroupDataManagerImpl> currentGroupDataManagerImpl;
    public Provider<ControlsApi> controlsApi;
    public Provider<LocationStreamController> locationStreamController;
    public Provider<DnsSummaryServiceImpl> dnsSummaryServiceImpl;
    public Provider<LocationStateUpdateServiceImpl> locationStateUpdateServiceImpl;
    public Provider<ScheduleCheckEventSubscriberServiceImpl> scheduleCheckEventSubscriberServiceImpl;
    public Provider<UserNotificationsService> userNotificationsServiceProvider;
    public Provider<EndpointProtectionService> endpointProtectionService;
    public Provider<NetworkLocateService> networkLocateService;
    public Provider<UpgradeConfigApi> upgradeConfigApi;
    public Provider<LocationRequestNetworking> locationRequestNetworking;
    public Provider<SubscriptionDataManagerImpl> subscriptionDataManagerImpl;
    /**
     * Memoized shared data store, wired among the first fields in initialize. Nearly every data
     * manager and store, and several networking classes, take it. For that reason it must stay
     * ahead of any factory that captures it.
     */
    public Provider<IDataStore> dataStore;
    public Provider<CurrentGroupDataManager> currentGroupDataManager;
    public Provider<ControlsApi> controlsApiProvider;
    public Provider<DeepLinkStoreImpl> deepLinkStoreImpl;
    public Provider<DnsSummaryService> dnsSummaryService;
    public Provider<LocationStateUpdateService> locationStateUpdateService;
    public Provider<ScheduleCheckEventSubscriberService> scheduleCheckEventSubscriberService;
    public Provider<MaliciousSiteVisitedNotification> maliciousSiteVisitedNotification;
    public Provider<IsRouterPairingNeededService> isRouterPairingNeededService;
    public Provider<OnAppUpdatePopUpNotification> onAppUpdatePopUpNotification;
    public Provider<UpgradeConfigApi> upgradeConfigApiProvider;
    public Provider<LocationRequestDataManagerImpl> locationRequestDataManagerImpl;
    public Provider<SubscriptionDataManager> subscriptionDataManager;
    public Provider<InMemoryTokenStore> inMemoryTokenStore;
    public Provider<CurrentUserDataManagerImpl> currentUserDataManagerImpl;
    public Provider<ControlsNetworkingImpl> controlsNetworkingImplProvider;
    public Provider<DeepLinkStore> deepLinkStore;
    public Provider<WebAppUpdatedConsentsServiceImpl> webAppUpdatedConsentsServiceImpl;
    /**
     * One of two memoized wrappers over the same unscoped gateway factory. Each wrapper caches its
     * own first result, so pubSubGateway and pubSubGatewayProvider yield two separate gateway
     * objects. A consumer given both, such as the event publisher, the presence subscriber or the
     * resetter, holds one of each.
     */
    public Provider<PubSubGateway> pubSubGateway;
    public Provider<MessagePopupNotification> messagePopupNotification;
    public Provider<MaliciousSiteVisitedSubscriberServiceImpl> maliciousSiteVisitedSubscriberServiceImpl;
    public Provider<LoginStateServiceImpl> loginStateServiceImpl;
    public Provider<AppUpdateNotifierImpl> appUpdateNotifierImpl;
    public Provider<UpgradeConfigNetworkingImpl> upgradeConfigNetworkingImpl;
    public Provider<LocationRequestDataManager> locationRequestDataManager;
    public Provider<SubscriptionServiceImpl> subscriptionServiceImpl;
    public Provider<TokensStoreImpl> tokensStoreImpl;
    public Provider<CurrentUserDataManager> currentUserDataManager;
    public Provider<ControlsDataManagerImpl> controlsDataManagerImplProvider;
    /**
     * Unscoped gateway factory over the shared client instance. Only the two memoized wrappers
     * read it directly.
     */
    public Provider<PubNubGateway> pubNubGatewayProvider;
    public Provider<WebAppUpdatedConsentsService> webAppUpdatedConsentsService;
    public Provider<PresenceSubscriberImpl> presenceSubscriberImpl;
    public Provider<MessageSubscriberServiceImpl> messageSubscriberServiceImpl;
    public Provider<MaliciousSiteVisitedSubscriberService> maliciousSiteVisitedSubscriberService;
    public Provider<LoginStateService> loginStateService;
    public Provider<AppUpdateNotifier> appUpdateNotifier;
    public Provider<UpgradeConfigNetworking> upgradeConfigNetworkingProvider;
    public Provider<LocationRequestServiceImpl> locationRequestServiceImpl;
    public Provider<PoliciesInteractor> policiesInteractorProvider;
    public Provider<TokensStore> tokensStore;
    public Provider<CurrentGroupAndUserServiceImpl> currentGroupAndUserServiceImpl;
    public Provider<ControlsServiceImpl> controlsServiceImpl;
    public Provider<PubSubGateway> pubSubGatewayProvider;
    public Provider<DefaultLogoutHandler> defaultLogoutHandler;
    public Provider<PresenceSubscriber> presenceSubscriberProvider;
    public Provider<MessageSubscriberService> messageSubscriberService;
    public Provider<ScoutConnectionStatusPopupNotification> scoutConnectionStatusPopupNotification;
    public Provider<FeaturesServiceImpl> featuresServiceImpl;
    public Provider<GeofenceEventFilter> geofenceEventFilter;
    public Provider<UpgradeConfigDataManagerImpl> upgradeConfigDataManagerImpl;
    public Provider<LocationRequestService> locationRequestService;
    public Provider<WebAppBlockingServiceImpl> webAppBlockingServiceImpl;
    /**
     * Memoized Gson from GsonModule. Its only consumer here is the Retrofit factory set in
     * wireDependencies.
     */
    public Provider<Gson> gson;
    public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public Provider<AppVersionPublisherService> appVersionPublisherService;
    public Provider<CheckInRecordService> checkInRecordService;
    public Provider<CheckinAcknowledgeService> checkinAcknowledgeService;
    public Provider<UsageControlsContactsService> usageControlsContactsService;
    public Provider<SharedPreferences> notificationPermissionPreferences;
    public Provider<SignInHandler> signInHandler;
    public Provider<FeaturesService> featuresService;
    /**
     * DelegateFactory created early in initialize and filled in wireDependencies. Almost every
     * networking factory captures it before then. This works because those factories call get()
     * only when they build their object, which happens after the constructor has set the delegate.
     */
    public Provider<AccessTokenValidator> accessTokenValidator;
    public Provider<PairAllService> pairAllService;
    public Provider<WebAppBlockingService> webAppBlockingService;
    /**
     * Kept as fields because methods called after construction use them. The initializer set
     * getters ask the two initializer modules on every call, and the two enabling-service getters
     * read feature debug preferences through preferenceFileModule each time.
     */
    public final CommonProjectInitializerModule commonProjectInitializerModule;
    public final ParentProjectInitializerModule parentProjectInitializerModule;
    public final PreferenceFileModule preferenceFileModule;
    public Provider<ScreenTimeApi> screenTimeApi;
    public Provider<PendingLogoutService> pendingLogoutService;
    public Provider<UpgradeConfigService> upgradeConfigService;
    public Provider<OnboardingHelper> onboardingHelper;
    public Provider<PairingExperimentStore> pairingExperimentStore;
    /**
     * Memoized HTTP client. It is read only when the Retrofit factory first builds the shared
     * Retrofit.
     */
    public Provider<OkHttpClient> httpClient;
    /**
     * The shared Retrofit, held as a DelegateFactory until wireDependencies sets its memoized
     * delegate. Every API factory captures this placeholder, and the first real get() happens only
     * when some API is requested after construction. getRouter returns it.
     */
    public Provider<Retrofit> restAdapter;
    /**
     * Raw activation API from Retrofit. activationApi holds the module-level wrap that the
     * authentication networking consumes. The authApi, subscriptionApi, meApi, placesApi,
     * tokensApi, tempHackMeApi, placeSuggestionsApi and screenTimeApi fields follow the same
     * pattern, with the *Factory field holding the raw API and the plain field the wrap.
     */
    public Provider<ActivationApi> activationApiFactory;
    public Provider<ActivationApi> activationApi;
    public Provider<AuthApi> authApiFactory;
    public Provider<AuthApi> authApi;
    public Provider<SubscriptionApi> subscriptionApiFactory;
    public Provider<SubscriptionApi> subscriptionApi;
    public Provider<VzwSubscriptionConverter> vzwSubscriptionConverter;
    public Provider<MeApi> meApiFactory;
    public Provider<MeApi> meApi;
    public Provider<VzwSubscriptionNetworkingImpl> vzwSubscriptionNetworkingImpl;
    public Provider<VzwSubscriptionNetworking> vzwSubscriptionNetworking;
    public Provider<VzwSubscriptionDataManagerImpl> vzwSubscriptionDataManagerImpl;
    public Provider<VerizonUserCreationService> verizonUserCreationService;
    public Provider<BadRealmStateListener> badRealmStateListener;
    public Provider<ControlsService> controlsService;
    public Provider<AddFMService> addFMService;
    public Provider<NewFeatureService> newFeatureService;
    public Provider<AnalyticsPropertiesService> analyticsPropertiesService;
    public Provider<RecentlySentLocationCache> recentlySentLocationCache;
    public Provider<LogoutHandler> logoutHandler;
    public final VerizonAboutModule verizonAboutModule;
    public Provider<UnifiedDeviceService> unifiedDeviceService;
    public Provider<ParentDeepLinkHandler> parentDeepLinkHandler;
    public Provider<UnifiedDeviceServiceImpl> unifiedDeviceServiceImpl;
    public Provider<DeviceTamperPopupNotification> deviceTamperPopupNotification;
    public Provider<DeviceDeactivatedPopupNotification> deviceDeactivatedPopupNotification;
    public Provider<EnrollmentStateStore> enrollmentStateStore;
    public Provider<EnrollmentStateManagerImpl> enrollmentStateManagerImpl;
    /**
     * Raw usage controls API built from the Retrofit placeholder. Despite the 2 in its name, it is
     * the first link of the chain, and usageControlsApiProvider wraps it.
     */
    public Provider<UsageControlsApi> usageControlsApi2Provider;
    public Provider<PubNubResetter> pubNubResetter;
    public Provider<PlacesApi> placesApiFactory;
    public Provider<PlacesApi> placesApi;
    public Provider<PlacesNetworkingImpl> placesNetworkingImpl;
    public Provider<PlacesNetworking> placesNetworking;
    public Provider<PlacesDataManagerImpl> placesDataManagerImpl;
    public Provider<PlacesDataManager> placesDataManager;
    public Provider<PlaceServiceImpl> placeServiceImpl;
    /**
     * Memoized store from DataStoresModule. Only the access token interceptor reads it.
     */
    public Provider<LoginStateStore> loginStateStore;
    public Provider<IAppBackgroundDetector> appBackgroundDetector;
    public Provider<AccessTokenInterceptor> accessTokenInterceptor;
    public Provider<TokensApi> tokensApiFactory;
    public Provider<TokensApi> tokensApi;
    public Provider<AccessTokenValidatorImpl> accessTokenValidatorImpl;
    public Provider<TempHackMeApi> tempHackMeApiFactory;
    public Provider<TempHackMeApi> tempHackMeApi;
    /**
     * Memoized gateway produced by the parent subscribe module from pubSubGateway. The connection
     * helper and the event subscriber use this one rather than the two plain gateway wrappers.
     */
    public Provider<PubSubGateway> parentPubNubGatewayProvider;
    public Provider<AnalyticsPropertiesServiceImpl> analyticsPropertiesServiceImpl;
    public Provider<LocationPublisherUtilImpl> locationPublisherUtilImpl;
    public Provider<LocationPublisherUtil> locationPublisherUtil;
    /**
     * Unscoped String provider from ContextModule using the context. The app version publisher and
     * the upgrade config service each read it when they are built.
     */
    public Provider<String> appVersionName;
    public Provider<AppVersionPublisherServiceImpl> appVersionPublisherServiceImpl;
    public Provider<GeofencePopupNotification> geofencePopupNotification;
    public Provider<GeofenceSubscriberServiceImpl> geofenceSubscriberServiceImpl;
    public Provider<GeofenceSubscriberService> geofenceSubscriberService;
    public Provider<NoActionPopupNotification> noActionPopupNotification;
    public Provider<NoActionSubscriberServiceImpl> noActionSubscriberServiceImpl;
    public Provider<NoActionSubscriberService> noActionSubscriberService;
    public Provider<DeviceDetailPopupNotification> deviceDetailPopupNotification;
    public Provider<DeviceDetailSubscriberServiceImpl> deviceDetailSubscriberServiceImpl;
    public Provider<DeviceDetailSubscriberService> deviceDetailSubscriberService;
    public Provider<SharedPreferences> locationCheckInPreferences;
    public Provider<ScoutConnectionStatusSubscriberServiceImpl> scoutConnectionStatusSubscriberServiceImpl;
    public Provider<ScoutConnectionStatusSubscriberService> scoutConnectionStatusSubscriberService;
    public Provider<LicenceExpirationPopupNotification> licenceExpirationPopupNotification;
    public Provider<LicenseExpirationSubscriberServiceImpl> licenseExpirationSubscriberServiceImpl;
    public Provider<LicenseExpirationSubscriberService> licenseExpirationSubscriberService;
    public Provider<DeviceStatusChangePopupNotification> deviceStatusChangePopupNotification;
    public Provider<DeviceStatusChangeSubscriberServiceImpl> deviceStatusChangeSubscriberServiceImpl;
    public Provider<DeviceStatusChangeSubscriberService> deviceStatusChangeSubscriberService;
    public Provider<EditUserServiceImpl> editUserServiceImpl;
    /**
     * Raw contact delete API, built with the contacts package's own Retrofit API module and the
     * shared Retrofit. contactDeleteApi wraps it through the contacts API module, and the
     * usage-controls contacts networking reads the wrap.
     */
    public Provider<ContactDeleteApi> contactDeleteApiFactory;
    public Provider<ContactDeleteApi> contactDeleteApi;
    public Provider<UsageControlsContactsNetworkingImpl> usageControlsContactsNetworkingImpl;
    public Provider<UsageControlsContactsDataManagerImpl> usageControlsContactsDataManagerImpl;
    public Provider<UsageControlsContactsDataManager> usageControlsContactsDataManager;
    public Provider<UsageControlsContactsServiceImpl> usageControlsContactsServiceImpl;
    public Provider<PhoneContactServiceImpl> phoneContactServiceImpl;
    /**
     * Unlike most *Impl fields, this one is memoized. The managed users data manager factory
     * therefore gets the same networking object every time it builds.
     */
    public Provider<ManagedUsersNetworkingImpl> managedUsersNetworkingImpl;
    public Provider<ManagedUsersDataManagerImpl> managedUsersDataManagerImpl;
    public Provider<PlaceSuggestionsApi> placeSuggestionsApiFactory;
    public Provider<PlaceSuggestionsApi> placeSuggestionsApi;
    public Provider<SuggestedPlacesNetworkingImpl> suggestedPlacesNetworkingImpl;
    public Provider<SuggestedPlacesNetworking> suggestedPlacesNetworking;
    public Provider<SuggestedPlacesDataManagerImpl> suggestedPlacesDataManagerImpl;
    public Provider<SuggestedPlacesDataManager> suggestedPlacesDataManager;
    public Provider<UpgradeConfigDataManager> upgradeConfigDataManager;
    public Provider<UpgradeConfigServiceImpl> upgradeConfigServiceImpl;
    public Provider<ActiveUserServiceImpl> activeUserServiceImpl;
    public Provider<BadRealmStateListenerImpl> badRealmStateListenerImpl;
    public Provider<PairAllServiceImpl> pairAllServiceImpl;
    /**
     * Raw categories API, with categoriesApiProvider holding the wrapped form. The mobile billing
     * pair uses the same numbering: mobileBillingApi is raw and mobileBillingApi2 is wrapped.
     */
    public Provider<CategoriesApi> categoriesApi2;
    public Provider<MobileBillingApi> mobileBillingApi2;
    public Provider<CheckInRecordServiceImpl> checkInRecordServiceImpl;
    public Provider<CheckinAcknowledgeServiceImpl> checkinAcknowledgeServiceImpl;
    public Provider<VerizonNewFeatureService> verizonNewFeatureService;
    public Provider<SharedPreferences> pairingExperimentPreferences;
    public Provider<PairingExperimentStoreImpl> pairingExperimentStoreImpl;
    /**
     * Raw prohibited country API, wrapped by prohibitedCountryApi. This is the reverse of the
     * categories naming, so check the assignment in configureProviders rather than the name.
     */
    public Provider<ProhibitedCountryApi> provideProhibitedCountryApiProvider;
    public Provider<ScreenTimeApi> screenTimeApiFactory;
    public Provider<DeepLinkProcessor> deepLinkProcessor;
    public Provider<StalloneAppUpdateHandler> stalloneAppUpdateHandler;
    public Provider<AddFMServiceImpl> addFMServiceImpl;

    /**
     * Each call returns a new, empty Builder. Only build() fills in default modules, so settings
     * made on one builder never reach another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new job creator on each call. DoubleCheck.lazy over a memoized provider returns
     * that provider itself. The service is therefore resolved only when the creator first asks for
     * it, and it is then the shared instance.
     */
    private AppVersionPublisherJobCreator getAppVersionPublisherJobCreator() {
        return new AppVersionPublisherJobCreator(DoubleCheck.lazy(appVersionPublisherService));
    }

    /**
     * The six dependencies are handed over as lazies, so building this creator during injection
     * constructs none of them. The context, stream controller, geofence publisher, pick-me-up
     * publisher, login state and receiver registrar providers are all memoized, so each lazy
     * yields the shared object.
     */
    private BootJobCreator getBootJobCreator() {
        return new BootJobCreator(DoubleCheck.lazy(context), DoubleCheck.lazy(locationStreamController),
                DoubleCheck.lazy(geofencePublisherServiceProvider), DoubleCheck.lazy(pickMeUpLocationPublisherService),
                DoubleCheck.lazy(loginStateService), DoubleCheck.lazy(receiverRegistrar));
    }

    /**
     * Three lazies. The check-in record and acknowledge services are assigned in the sixth wiring
     * step, so this creator must be built only after construction. getSetOfJobCreator does that.
     */
    private CheckInAcknowledgeJobCreator getCheckInAcknowledgeJobCreator() {
        return new CheckInAcknowledgeJobCreator(DoubleCheck.lazy(checkInRecordService),
                DoubleCheck.lazy(checkinAcknowledgeService), DoubleCheck.lazy(currentGroupAndUserServiceProvider));
    }

    // Collects the initializer contributions, rejecting nulls, into an immutable set.
    private Set<ProjectInitializer> getCommonInitializerSetOfProjectInitializer() {
        // An initial capacity of 2 is only a size hint. The list grows to hold all of the module's
        // initializers plus the web app initializer.
        List<ProjectInitializer> list = new ArrayList<>(2);
        Collection<ProjectInitializer> provideBasicProjectInitializers = getProvideBasicProjectInitializers();
        // Every module contribution is checked before addAll, so no null reaches the HashSet. The
        // message is the same one used for every set contribution in this component.
        for (ProjectInitializer initializer : provideBasicProjectInitializers) {
            WhereUtil.checkNotNull(initializer, "Set contributions cannot be null");
        }
        list.addAll(provideBasicProjectInitializers);
        // Built fresh on each call, with its twelve arguments resolved immediately. The navigator,
        // the DNS services and the web app blocking service must therefore already be wired, which
        // holds once the constructor has returned.
        WebAppActivityV2Initializer webAppActivityV2Initializer = getWebAppActivityV2Initializer();
        WhereUtil.checkNotNull(webAppActivityV2Initializer, "Set contributions cannot be null");
        list.add(webAppActivityV2Initializer);
        // The result type is chosen by list size: 0 gives the shared empty set, 1 a singleton, and
        // more an unmodifiable HashSet. If the module returns two initializers, the list holds 3
        // entries and a HashSet is built. Equal entries would collapse, and iteration order need
        // not match insertion order.
        int size = list.size();
        return size != 0
                ? size != 1 ? Collections.unmodifiableSet(new HashSet<>(list)) : Collections.singleton(list.get(0))
                : Collections.emptySet();
    }

    /**
     * Three lazies over the memoized contacts, contact sync and current group and user services.
     * None of them is created until the creator reads it.
     */
    private ContactSyncJobCreator getContactSyncJobCreator() {
        return new ContactSyncJobCreator(DoubleCheck.lazy(contactsService), DoubleCheck.lazy(contactSyncServiceProvider),
                DoubleCheck.lazy(currentGroupAndUserServiceProvider));
    }

    /**
     * Builds a new object on each call from the base context. It does not go through the
     * contextNotificationStateProvider factory field.
     */
    private ContextNotificationStateProvider getContextNotificationStateProvider() {
        return new ContextNotificationStateProvider(context.get());
    }

    /**
     * Returns a new resource provider on every call, built from the memoized context and themed
     * context. getResourceProvider, the onboarding pairing initializer and the manage family
     * interactor each receive their own instance.
     */
    private ContextResourceProvider getContextResourceProvider() {
        return new ContextResourceProvider(context.get(), appContext.get());
    }

    /**
     * Returns a new resolver on each call, built over the shared current group and user service.
     */
    private DefaultPostSplashActionResolver getDefaultPostSplashActionResolver() {
        return new DefaultPostSplashActionResolver(currentGroupAndUserServiceProvider.get());
    }

    /**
     * Nine lazies. Creating this creator resolves none of the nine services, which include
     * schedule checks, places, usage-controls contacts and user filtering.
     */
    private LocalyticsJobCreator getLocalyticsJobCreator() {
        return new LocalyticsJobCreator(DoubleCheck.lazy(currentGroupAndUserServiceProvider),
                DoubleCheck.lazy(enrollmentStateManager), DoubleCheck.lazy(premiumServiceProvider),
                DoubleCheck.lazy(scheduleCheckService), DoubleCheck.lazy(placeServiceProvider),
                DoubleCheck.lazy(usageControlsContactsService), DoubleCheck.lazy(canAddUserService),
                DoubleCheck.lazy(filterSortUserServiceProvider), DoubleCheck.lazy(userFinderServiceProvider));
    }

    /**
     * Builds the receiver with its no-argument constructor, then assigns four public fields,
     * resolving each provider immediately. This is unlike the job creators, which take lazies. All
     * four providers are memoized, so the receiver shares their instances.
     */
    private LocationStateChangedReceiver getLocationStateChangedReceiver() {
        LocationStateChangedReceiver receiver = new LocationStateChangedReceiver();
        receiver.context = context.get();
        receiver.locationService = locationStatePublisherService.get();
        receiver.localDeviceLocationStateService = localDeviceLocationStateService.get();
        receiver.locationStreamController = locationStreamController.get();
        return receiver;
    }

    /**
     * Returns a new marker provider on each call, built over the base context. Only
     * getProfileIconGenerator uses this path.
     */
    private MapMarkerProvider getMapMarkerProvider() {
        return new MapMarkerProvider(context.get());
    }

    /**
     * notificationPermissionPreferences is unscoped, so DoubleCheck.lazy wraps it in a new cache.
     * This creator therefore asks for the preferences once, on first use, and keeps them. The
     * other four lazies are already memoized and return the shared instances.
     */
    private NotificationPermissionStateJobCreator getNotificationPermissionStateJobCreator() {
        return new NotificationPermissionStateJobCreator(DoubleCheck.lazy(currentGroupAndUserServiceProvider),
                DoubleCheck.lazy(eventPublisher), DoubleCheck.lazy(meService), DoubleCheck.lazy(loginStateService),
                DoubleCheck.lazy(notificationPermissionPreferences));
    }

  /**
   * Getters shaped like this one return get() of a memoized provider, so repeated calls give one
   * instance. Getters that construct with new, such as getProfileIconGenerator or
   * getFabClickHandler, return a new object on each call.
   */
  @Override
  public LocationStatePublisherService getLocationStatePublisherService() {
    return this.locationStatePublisherService.get();
  }

  @Override
  public ActivationFlagsService getActivationFlagsService() {
    return this.activationFlagsServiceProvider.get();
  }

  @Override
  public BottomNavigationItemMapper getBottomNavigationItemMapper() {
    return this.bottomNavigationItemMapper.get();
  }

  @Override
  public AuthenticationService getAuthenticationService() {
    return this.authenticationServiceProvider.get();
  }

  /**
   * Builds a new generator on each call from the themed context and a new marker provider. It
   * bypasses the profileIconGenerator factory field entirely.
   */
  @Override
  public ProfileIconGenerator getProfileIconGenerator() {
    return new ProfileIconGenerator(appContext.get(), getMapMarkerProvider());
  }

  @Override
  public GeoProviderService getGeoProviderService() {
    return geoProviderServiceProvider.get();
  }

  @Override
  public MultiDeviceService getMultiDeviceService() {
    return multiDeviceServiceProvider.get();
  }

  /**
   * Returns the memoized onboarding service directly from its *Impl field. No separate
   * interface-typed field exists for it.
   */
  @Override
  public OnboardingService getOnboardingService() {
    return onboardingServiceImpl.get();
  }

  @Override
  public IsRouterPairingNeededService isRouterPairingNeededService() {
    return isRouterPairingNeededService.get();
  }

  @Override
  public UserNotificationsService getUserNotificationsService() {
    return userNotificationsServiceProvider.get();
  }

  @Override
  public LoginStateService getLoginStateService() {
    return loginStateService.get();
  }

  @Override
  public SignInHandler getSignInHandler() {
    return signInHandler.get();
  }

  @Override
  public LastKnownLocationService getLastKnownLocationService() {
    return lastKnownLocationService.get();
  }

  @Override
  public LocationStore getLocationStore() {
    return locationStore.get();
  }

  /**
   * Builds a new settings items provider on each call, resolving six memoized services at that
   * moment.
   */
  @Override
  public SettingsItemsProvider getSettingsItemsProvider() {
    return getVerizonSettingsItemsProvider();
  }

  @Override
  public UserService getUserService() {
    return userServiceProvider.get();
  }

  @Override
  public TokensStore getTokensStore() {
    return tokensStore.get();
  }

  @Override
  public MessageCenterService getMessageCenterService() {
    return messageCenterService.get();
  }

  @Override
  public OverviewService getOverviewService() {
    return overviewService.get();
  }

  @Override
  public ExternalAnalyticsService getExternalAnalyticsService() {
    return externalAnalyticsService.get();
  }

  @Override
  public LocationHistoryStore getLocationHistoryStore() {
    return locationHistoryStoreProvider.get();
  }

  @Override
  public SuggestedPlaceService getSuggestedPlaceService() {
    return suggestedPlaceServiceProvider.get();
  }

  /**
   * Returns a new default FAB click handler on each call. It takes no dependencies.
   */
  @Override
  public FabClickHandler getFabClickHandler() {
    return new DefaultFabClickHandler();
  }

  @Override
  public LocalDeviceLocationService getLocalDeviceLocationService() {
    return localDeviceLocationService.get();
  }

  @Override
  public FeaturesService getFeaturesService() {
    return featuresService.get();
  }

  @Override
  public UserDeletionService getUserDeletionService() {
    return userDeletionService.get();
  }

  @Override
  public EditUserService getEditUserService() {
    return editUserServiceProvider.get();
  }

  /**
   * Returns a new system info service on each call, built over the memoized overview data manager
   * and a new no-op kids-plan data store.
   */
  @Override
  public SystemInfoService getSystemInfoService() {
    return getSystemInfoServiceImpl();
  }

  @Override
  public LanguageService getLanguageService() {
    return languageServiceProvider.get();
  }

  @Override
  public PoliciesService getPoliciesService() {
    return policiesServiceProvider.get();
  }

  @Override
  public IPackageUtils getPackageUtils() {
    return packageUtilsProvider.get();
  }

  @Override
  public EventSubscriber getEventSubscriber() {
    return eventSubscriber.get();
  }

  /**
   * Returns the themed context, appContext, not the base context that getContext returns.
   */
  @Override
  public Context getAppThemeContext() {
    return appContext.get();
  }

  @Override
  public PhoneActivityService getPhoneActivityService() {
    return phoneActivityServiceProvider.get();
  }

  /**
   * Uses pubSubGatewayProvider, one of the two gateway wrappers, so the push token job sees that
   * wrapper's cached gateway. The other four lazies are over memoized services.
   */
  private PushTokenRegisterJobCreator getPushTokenRegisterJobCreator() {
    return new PushTokenRegisterJobCreator(DoubleCheck.lazy(feedbackService), DoubleCheck.lazy(loginStateService), DoubleCheck.lazy(meService), DoubleCheck.lazy(pubSubGatewayProvider), DoubleCheck.lazy(externalAnalyticsService));
  }

  /**
   * Two lazies over the memoized geofence publisher and the memoized place service.
   */
  private RegisterGeofenceJobCreator getRegisterGeofenceJobCreator() {
    return new RegisterGeofenceJobCreator(DoubleCheck.lazy(geofencePublisherServiceProvider), DoubleCheck.lazy(placeServiceProvider));
  }

  private ReportDeviceParametersJobCreator getReportDeviceParametersJobCreator() {
    return new ReportDeviceParametersJobCreator(DoubleCheck.lazy(meService), DoubleCheck.lazy(multiDeviceServiceProvider));
  }

  /**
   * Public and non-caching. Each call builds a new initializer and a new ConverterFactory and
   * resolves the navigator, data store, token validator and other providers at once. The enabling
   * service passed in is also new.
   */
  public NoteworthyEventsInitializer getNoteworthyEventsInitializer() {
    return new NoteworthyEventsInitializer(navigator.get(), dataStore.get(), accessTokenValidator.get(), userNotificationsApiProvider.get(), new ConverterFactory(), dnsActivityDataProvider.get(), meService.get(), context.get(), getNoteworthyEventsEnablingService(), userNotificationsServiceProvider.get());
  }

  /**
   * The expected size 13 matches the thirteen add calls below. Each call creates new creators, so
   * this method is meant to be called once per injection.
   */
  private Set<JobCreator> getSetOfJobCreator() {
    SetBuilder<JobCreator> builder = SetBuilder.newSetBuilder(13);
    builder.add(getAppVersionPublisherJobCreator());
    // Directly created contributions are null-checked and appended to the builder's list.
    BatteryLevelJobCreator batteryLevelJobCreator = new BatteryLevelJobCreator();
    WhereUtil.checkNotNull(batteryLevelJobCreator, "Set contributions cannot be null");
    builder.add(batteryLevelJobCreator);
    builder.add(getBootJobCreator());
    DiagnosticsDisableJobCreator diagnosticsDisableJobCreator = new DiagnosticsDisableJobCreator();
    WhereUtil.checkNotNull(diagnosticsDisableJobCreator, "Set contributions cannot be null");
    builder.add(diagnosticsDisableJobCreator);
    builder.add(getPushTokenRegisterJobCreator());
    // Creators built with new here take no dependencies, unlike the getter-built ones that carry
    // lazies.
    ProhibitedCountriesBlockJobCreator prohibitedCountriesBlockJobCreator = new ProhibitedCountriesBlockJobCreator();
    WhereUtil.checkNotNull(prohibitedCountriesBlockJobCreator, "Set contributions cannot be null");
    builder.add(prohibitedCountriesBlockJobCreator);
    builder.add(getReportDeviceParametersJobCreator());
    builder.add(getRegisterGeofenceJobCreator());
    builder.add(getNotificationPermissionStateJobCreator());
    builder.add(getCheckInAcknowledgeJobCreator());
    PairingJobCreator pairingJobCreator = new PairingJobCreator();
    WhereUtil.checkNotNull(pairingJobCreator, "Set contributions cannot be null");
    builder.add(pairingJobCreator);
    builder.add(getContactSyncJobCreator());
    builder.add(getLocalyticsJobCreator());
    // build() returns an unmodifiable set. Two equal creators would collapse into one entry.
    return builder.build();
  }

  /**
   * Resolves eight dependencies on each call and gives the initializer a new resource provider. It
   * is called from getSubAppInitializerSetOfProjectInitializer.
   */
  private OnboardingPairingInitializer getOnboardingPairingInitializer() {
    return new OnboardingPairingInitializer(currentGroupAndUserServiceProvider.get(), enrollmentStateManager.get(), filterSortUserServiceProvider.get(), pairAllService.get(), profileImageGetterImpl.get(), getContextResourceProvider(), singleDeviceServiceProvider.get(), onboardingActionServiceProvider.get());
  }

  private SystemInfoServiceImpl getSystemInfoServiceImpl() {
    return new SystemInfoServiceImpl(overviewDataManager.get(), new NoOpKidsPlanUnlimitedDataStoreImpl());
  }

  private VerizonSettingsItemsProvider getVerizonSettingsItemsProvider() {
    return new VerizonSettingsItemsProvider(adminService.get(), loginStateService.get(), featuresService.get(), currentGroupAndUserServiceProvider.get(), vzwSubscriptionService.get(), messageCenterService.get());
  }

  private VerizonManageFamilyInteractor getVerizonManageFamilyInteractor() {
    return new VerizonManageFamilyInteractor(currentGroupAndUserServiceProvider.get(), userFinderServiceProvider.get(), filterSortUserServiceProvider.get(), getContextResourceProvider());
  }

  /**
   * Creates new TamperAnalytics and AnalyticsService objects on each call rather than taking them
   * from the graph.
   */
  private WebAppActivityV2Initializer getWebAppActivityV2Initializer() {
    return new WebAppActivityV2Initializer(navigator.get(), userFinderServiceProvider.get(), dnsSummaryService.get(), dnsActivityServiceProvider.get(), enrollmentStateManager.get(), new TamperAnalytics(), adminService.get(), singleDeviceServiceProvider.get(), feedbackService.get(), premiumServiceProvider.get(), new AnalyticsService(), webAppBlockingService.get());
  }

  private Set<LifecycleObserver> getSetOfLifecycleObserver() {
    // Exactly two contributions are added, so the size check below always takes the unmodifiable
    // HashSet branch.
    List<LifecycleObserver> list = new ArrayList<>(2);
    // The receiver is built by field assignment, not by the locationStateChangedReceiver factory.
    // This observer is therefore a different object from any receiver the event processor obtains.
    LocationStateChangedReceiver locationStateChangedReceiver = getLocationStateChangedReceiver();
    WhereUtil.checkNotNull(locationStateChangedReceiver, "Set contributions cannot be null");
    list.add(locationStateChangedReceiver);
    AppStartNotificationPermissionChecker checker = new AppStartNotificationPermissionChecker();
    WhereUtil.checkNotNull(checker, "Set contributions cannot be null");
    list.add(checker);
    int size = list.size();
    return size != 0
        ? size != 1 ? Collections.unmodifiableSet(new HashSet<>(list)) : Collections.singleton(list.get(0))
        : Collections.emptySet();
  }

  /**
   * Builds both initializers first, then asks the common module for the set. A null result is
   * checked, so callers can iterate without testing for null.
   */
  private Set<ProjectInitializer> getProvideBasicProjectInitializers() {
    Set<ProjectInitializer> set = commonProjectInitializerModule.provideBasicProjectInitializers(getScreenTimeInitializer(), getNoteworthyEventsInitializer());
    WhereUtil.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  private Set<ProjectInitializer> getSubAppInitializerSetOfProjectInitializer() {
    List<ProjectInitializer> list = new ArrayList<>(2);
    // The parent module supplies its own collection. It is null-checked as a whole and then
    // element by element before copying.
    Collection<ProjectInitializer> initializers = parentProjectInitializerModule.provideSubAppInitializers();
    WhereUtil.checkNotNull(initializers, "Cannot return null from a non-@Nullable @Provides method");
    for (Object initializer : initializers) {
      WhereUtil.checkNotNull(initializer, "Set contributions cannot be null");
    }
    list.addAll(initializers);
    // The onboarding pairing initializer is appended last in the list, but that ordering is lost
    // once the HashSet is built.
    OnboardingPairingInitializer onboardingPairingInitializer = getOnboardingPairingInitializer();
    WhereUtil.checkNotNull(onboardingPairingInitializer, "Set contributions cannot be null");
    list.add(onboardingPairingInitializer);
    int size = list.size();
    return size != 0
        ? size != 1 ? Collections.unmodifiableSet(new HashSet<>(list)) : Collections.singleton(list.get(0))
        : Collections.emptySet();
  }

  @Override
  public NoteworthyEventsEnablingService getNoteworthyEventsEnablingService() {
    // Reads the feature debug preferences from preferenceFileModule through the factory's static
    // method on every call. Each call therefore returns a new enabling service with freshly
    // fetched preferences.
    return new NoteworthyEventsEnablingService(PreferenceFileModule_ProvideFeatureDebugStoreFactory.providePreferences(preferenceFileModule), context.get());
  }

  /**
   * Depends on screenTimeApi, which is assigned in configureProviders, the final wiring step. The
   * method is public, but it is only valid once construction has finished.
   */
  public ScreenTimeInitializer getScreenTimeInitializer() {
    return new ScreenTimeInitializer(navigator.get(), dataStore.get(), accessTokenValidator.get(), screenTimeApi.get(), new ConverterFactory(), dnsActivityDataProvider.get(), meService.get(), context.get(), getScreenTimeEnablingService(), screenTimeReportService.get());
  }

  @Override
  public AndroidInjector.Factory<AppControlsActivity> getAppControlsActivityProvider() {
    // Returns a new subcomponent builder on each call. The caller must set the conductor module
    // before calling build().
    return new AppControlsInjectorBuilder();
  }

  @Override
  public PendingLogoutService getPendingLogoutService() {
    return pendingLogoutService.get();
  }

  @Override
  public ExportDeletePersonalDataService getExportDeletePersonalDataService() {
    // The export/delete service has no interface-typed field. Its *Impl field is already memoized
    // in configureBindings.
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
    return groupServiceProvider.get();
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
    return placeServiceProvider.get();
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
    return emergencyIndicatorServiceProvider.get();
  }

  @Override
  public ProhibitedCountriesBlockService getProhibitedCountriesBlockService() {
    return prohibitedCountriesBlockService.get();
  }

  @Override
  public EnrollmentManager getEnrollmentManager() {
    return enrollmentManagerProvider.get();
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
    return pickMeUpServiceProvider.get();
  }

  @Override
  public com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService getScreenTimeEnablingService() {
    // Uses the same preference source as getNoteworthyEventsEnablingService, and each call returns
    // a new enabling service.
    return new ScreenTimeEnablingService(PreferenceFileModule_ProvideFeatureDebugStoreFactory.providePreferences(preferenceFileModule), context.get());
  }

  @Override
  public LocateAbilityService getLocateAbilityService() {
    return locateAbilityServiceProvider.get();
  }

  @Override
  public PersonalPrivacySettingsService getPersonalPrivacySettingsService() {
    return personalPrivacySettingsServiceImplProvider.get();
  }

  @Override
  public CellularDataBlockService getCellularDataBlockService() {
    return cellularDataBlockServiceProvider.get();
  }

  @Override
  public PairingExperimentStore getPairingExperimentStore() {
    return pairingExperimentStore.get();
  }

  @Override
  public ScheduleCheckService getScheduleCheckService() {
    return scheduleCheckService.get();
  }

    // Wires the context, storage, networking and core service providers.
    public final void initialize(ApiModule apiModuleParam, GsonModule gsonModuleParam,
            ServicesModule servicesModuleParam, ContextModule contextModuleParam,
            PreferenceFileModule preferenceFileModuleParam, OkHttpModule okHttpModuleParam) {
        // The base context is wired first, because application, the notification factories and
        // most location services read it.
        this.context = DoubleCheck.provider(
            new ContextModule_Context$android_ring_app_releaseFactory(contextModuleParam));
        // Application is derived from the module together with the context provider, so it must
        // follow the context assignment.
        this.application = DoubleCheck.provider(
            new ContextModule_Application$android_ring_app_releaseFactory(
                contextModuleParam, context));
        // The raw networking factory is kept apart from its memoized wrap. The experiment data
        // manager in wireDependencies takes the wrapped one.
        this.optimizelyNetworkingImpl = new OptimizelyNetworkingImpl_Factory(application);
        this.optimizelyNetworkingProvider = DoubleCheck.provider((Provider) optimizelyNetworkingImpl);
        // Shared data store. Later chains read this field, so it must be assigned before any data
        // manager factory is created.
        this.dataStore = DoubleCheck.provider(RealmDataStore_Factory.InstanceHolder.INSTANCE);
        this.inMemoryTokenStore = DoubleCheck.provider((Provider) InMemoryTokenStoreImpl_Factory.InstanceHolder.INSTANCE);
        // The token store combines the persistent data store with the in-memory store. Its
        // memoized form is read by authentication networking, the first-terms service, the login
        // state service, export networking and emails networking.
        this.tokensStoreImpl = new TokensStoreImpl_Factory(dataStore, inMemoryTokenStore);
        this.tokensStore = DoubleCheck.provider((Provider) tokensStoreImpl);
        // Gson and the HTTP client are only used by the Retrofit factory in wireDependencies. They
        // are memoized here but read much later.
        this.gson = DoubleCheck.provider(new GsonModule_ProvidesGsonFactory(gsonModuleParam));
        this.httpClient =
            DoubleCheck.provider(new OkHttpModule_ProvideOkHttpClientFactory(okHttpModuleParam));
        // A placeholder is needed because of a cycle: the validator needs tokensApi, which needs
        // Retrofit, which needs the access token interceptor, which needs this validator.
        // Factories below capture the placeholder, and the delegate is set in wireDependencies.
        this.accessTokenValidator = new DelegateFactory<>();
        // Singleton pending logout service. Both the access token interceptor and the login state
        // service take it.
        this.pendingLogoutService =
            DoubleCheck.provider((Provider) PendingLogoutServiceImpl_Factory.InstanceHolder.INSTANCE);
        // Every RetrofitApiModule factory and FenlaZoImageStorageProvider capture this
        // object, so it has to exist before the first of them.
        this.restAdapter = new DelegateFactory<>();
        // Each API has two memo layers. The raw API from Retrofit is cached, then the module's
        // wrap of it is cached, so a second request yields the same wrapped API without touching
        // Retrofit again.
        this.activationApiFactory =
            DoubleCheck.provider(new RetrofitApiModule_ActivationApiFactory(restAdapter));
        this.activationApi =
            DoubleCheck.provider(new ApiModule_ActivationApiFactory(
                apiModuleParam, activationApiFactory));
        this.authApiFactory =
            DoubleCheck.provider(new RetrofitApiModule_AuthApiFactory(restAdapter));
        this.authApi =
            DoubleCheck.provider(new ApiModule_AuthApiFactory(
                apiModuleParam, authApiFactory));
        // Wrapping the factory in DoubleCheck here, rather than leaving a bare *Impl factory,
        // means the raw cast in the data manager below hands over a shared networking instance.
        this.authenticationNetworkingImplProvider =
            DoubleCheck.provider(new AuthenticationNetworkingImpl_Factory(
                activationApi, authApi, tokensStore));
        this.reactiveStoreProvider = DoubleCheck.provider(ReactiveRealmStore_Factory.InstanceHolder.INSTANCE);
        // Unscoped. The current group store reads it once, when the memoized store is first built.
        this.provideCurrentGroupPreferencesProvider =
            new PreferenceFileModule_ProvideCurrentGroupStoreFactory(
                preferenceFileModuleParam);
        this.currentGroupStoreImplProvider =
            new CurrentGroupStoreImpl_Factory(reactiveStoreProvider, provideCurrentGroupPreferencesProvider);
        this.currentGroupStoreProvider = DoubleCheck.provider((Provider) currentGroupStoreImplProvider);
        this.currentUserStoreImplProvider = new CurrentUserStoreImpl_Factory(dataStore);
        this.currentUserStoreProvider = DoubleCheck.provider((Provider) currentUserStoreImplProvider);
        // The raw Provider casts let an Impl-typed provider stand where an interface-typed one is
        // expected. The casts carry no check, so a type mismatch would only show up as a
        // ClassCastException where the value is used.
        this.authenticationDataManagerImplProvider =
            new AuthenticationDataManagerImpl_Factory(
                (Provider) authenticationNetworkingImplProvider, currentGroupStoreProvider, currentUserStoreProvider, dataStore,
                inMemoryTokenStore);
        this.authenticationDataManagerProvider = DoubleCheck.provider((Provider) authenticationDataManagerImplProvider);
        this.packageUtilsProvider =
            DoubleCheck.provider(new ServicesModule_PackageUtilsFactory(servicesModuleParam));
        // Unscoped, so each consumer build gets a new permission state provider from the memoized
        // context and package utilities. The location sharing state helper is its consumer here.
        this.permissionStateProvider =
            new PermissionStateProvider_Factory(context, packageUtilsProvider);
        this.provideRetrofitOverviewApiProvider =
            DoubleCheck.provider(new RetrofitApiModule_OverviewApiFactory(restAdapter));
        this.bindRetrofitOverviewApiProvider =
            DoubleCheck.provider(new ApiModule_OverviewApiFactory(
                apiModuleParam, provideRetrofitOverviewApiProvider));
        this.provideRetrofitLastKnownsApiProvider =
            DoubleCheck.provider(new RetrofitApiModule_LastKnownsApiFactory(restAdapter));
        this.bindRetrofitLastKnownsApiProvider =
            DoubleCheck.provider(new ApiModule_LastKnownsApiFactory(
                apiModuleParam, provideRetrofitLastKnownsApiProvider));
        // Receives accessTokenValidator while it is still an empty placeholder. The placeholder is
        // read only when the networking object is built, by which time the delegate is set.
        this.overviewNetworkingImpl =
            new OverviewNetworkingImpl_Factory(
                accessTokenValidator, bindRetrofitOverviewApiProvider, bindRetrofitLastKnownsApiProvider, ConverterFactory_Factory.create(),
                dataStore);
        this.overviewNetworking = DoubleCheck.provider((Provider) overviewNetworkingImpl);
        this.secondarySharedPreferences =
            new PreferenceFileModule_ProvideLocationStoreFactory(preferenceFileModuleParam);
        // The location store orders fixes with the shared best-location comparator instance and
        // persists through the location store preferences.
        this.locationStoreImpl =
            new LocationStoreImpl_Factory(
                BestLocationComparator_Factory.InstanceHolder.INSTANCE, secondarySharedPreferences);
        this.locationStore = DoubleCheck.provider((Provider) locationStoreImpl);
        this.retrofitUsersApi =
            DoubleCheck.provider(new RetrofitApiModule_UsersApiFactory(restAdapter));
        this.usersApi =
            DoubleCheck.provider(new ApiModule_UsersApiFactory(
                apiModuleParam, retrofitUsersApi));
        // The user networking needs the wrapped users API. The user image service below uses the
        // same usersApi field.
        this.userNetworkingImpl =
            new UserNetworkingImpl_Factory(
                accessTokenValidator, dataStore, usersApi, ConverterFactory_Factory.create());
        this.userNetworking = DoubleCheck.provider((Provider) userNetworkingImpl);
        this.userDataManagerImpl =
            new UserDataManagerImpl_Factory(userNetworking, dataStore, reactiveStoreProvider);
        this.userDataManager = DoubleCheck.provider((Provider) userDataManagerImpl);
        this.retrofitFoldersApi =
            DoubleCheck.provider(new RetrofitApiModule_FoldersApiFactory(restAdapter));
        this.foldersApi =
            DoubleCheck.provider(new ApiModule_FolderApiFactory(
                apiModuleParam, retrofitFoldersApi));
        this.retrofitGroupsApi =
            DoubleCheck.provider(new RetrofitApiModule_GroupsApiFactory(restAdapter));
        this.groupsApi =
            DoubleCheck.provider(new ApiModule_GroupsApiFactory(
                apiModuleParam, retrofitGroupsApi));
        // Folder networking needs both the folders API and the groups API, so both pairs are wired
        // just above. groupsApi is reused later by groups networking and managed users networking.
        this.folderNetworkingImpl =
            new FolderNetworkingImpl_Factory(
                foldersApi, groupsApi, accessTokenValidator, ConverterFactory_Factory.create());
        this.folderNetworkingProvider = DoubleCheck.provider((Provider) folderNetworkingImpl);
        // The themed context is wired here because the resource provider on the next line needs
        // both context and appContext.
        this.appContext = DoubleCheck.provider(
            new ContextModule_AppThemeContext$android_ring_app_releaseFactory(
                contextModuleParam));
        this.contextResourceProvider = new ContextResourceProvider_Factory(context, appContext);
        this.folderDataManagerImpl =
            new FolderDataManagerImpl_Factory(
                folderNetworkingProvider, dataStore, reactiveStoreProvider, (Provider) contextResourceProvider);
        this.folderDataManager = DoubleCheck.provider((Provider) folderDataManagerImpl);
        // Takes seven arguments, the last being an empty set provider. No extra contributions are
        // bound for this data manager in this component.
        this.overviewDataManagerImpl =
            new OverviewDataManagerImpl_Factory(
                overviewNetworking, dataStore, locationStore, reactiveStoreProvider, userDataManager,
                folderDataManager, (Provider) SetFactory.empty());
        this.overviewDataManager = DoubleCheck.provider((Provider) overviewDataManagerImpl);
        // The current group, current user and combined service form a chain on the overview data
        // manager, so they must follow it.
        this.currentGroupDataManagerImpl =
            new CurrentGroupDataManagerImpl_Factory(currentGroupStoreProvider, overviewDataManager);
        this.currentGroupDataManager = DoubleCheck.provider((Provider) currentGroupDataManagerImpl);
        this.currentUserDataManagerImpl =
            new CurrentUserDataManagerImpl_Factory(overviewDataManager);
        this.currentUserDataManager = DoubleCheck.provider((Provider) currentUserDataManagerImpl);
        this.currentGroupAndUserServiceImpl =
            new CurrentGroupAndUserServiceImpl_Factory(
                currentGroupDataManager, currentUserDataManager, userDataManager);
        // Memoized combined current group and user service. It is the most widely shared
        // dependency in this component.
        this.currentGroupAndUserServiceProvider = DoubleCheck.provider((Provider) currentGroupAndUserServiceImpl);
        this.subscriptionApiFactory =
            DoubleCheck.provider(new RetrofitApiModule_SubscriptionApiFactory(restAdapter));
        this.subscriptionApi =
            DoubleCheck.provider(new ApiModule_SubscriptionApiFactory(
                apiModuleParam, subscriptionApiFactory));
        // The converter is unscoped and takes the converter factory provider. Each networking
        // build gets a new converter.
        this.vzwSubscriptionConverter =
            new VzwSubscriptionConverter_Factory(ConverterFactory_Factory.create());
        this.meApiFactory = DoubleCheck.provider(new RetrofitApiModule_MeApiFactory(restAdapter));
        this.meApi =
            DoubleCheck.provider(new ApiModule_MeApiFactory(
                apiModuleParam, meApiFactory));
        // Subscription networking combines the subscription API, the converter and the me API, all
        // three wired just above.
        this.vzwSubscriptionNetworkingImpl =
            new VzwSubscriptionNetworkingImpl_Factory(
                accessTokenValidator, subscriptionApi, vzwSubscriptionConverter, meApi);
        this.vzwSubscriptionNetworking = DoubleCheck.provider((Provider) vzwSubscriptionNetworkingImpl);
        this.vzwSubscriptionDataManagerImpl =
            new VzwSubscriptionDataManagerImpl_Factory(vzwSubscriptionNetworking, dataStore);
        this.vzwSubscriptionDataManagerProvider = DoubleCheck.provider((Provider) vzwSubscriptionDataManagerImpl);
        // Placeholder for the premium service, set near the end of
        // initializeNotificationProviders. The premium service needs the subscription service,
        // which needs overview, which needs role sync, which needs premium. The placeholder breaks
        // that cycle.
        this.premiumServiceProvider = new DelegateFactory<>();
        this.userFinderServiceImplProvider =
            new UserFinderServiceImpl_Factory(
                userDataManager, currentGroupDataManager, dataStore);
        this.userFinderServiceProvider = DoubleCheck.provider((Provider) userFinderServiceImplProvider);
        this.provideRetrofitDevicesApiProvider =
            DoubleCheck.provider(new RetrofitApiModule_DevicesApiFactory(restAdapter));
        this.bindRetrofitDevicesApiProvider =
            DoubleCheck.provider(new ApiModule_DevicesApiFactory(
                apiModuleParam, provideRetrofitDevicesApiProvider));
        this.singleDeviceNetworkingImplProvider =
            new SingleDeviceNetworkingImpl_Factory(accessTokenValidator, bindRetrofitDevicesApiProvider,
                ConverterFactory_Factory.create());
        this.singleDeviceNetworkingProvider = DoubleCheck.provider((Provider) singleDeviceNetworkingImplProvider);
        this.singleDeviceDataManagerImplProvider =
            new SingleDeviceDataManagerImpl_Factory(
                singleDeviceNetworkingProvider, dataStore, reactiveStoreProvider);
        this.singleDeviceDataManagerProvider = DoubleCheck.provider((Provider) singleDeviceDataManagerImplProvider);
        // The lambda is evaluated only when a single-device service is built. At this point
        // multiDeviceNetworking is still null; it is assigned in the next wiring step.
        this.singleDeviceServiceImplProvider =
            new SingleDeviceServiceImpl_Factory(
                currentGroupAndUserServiceProvider, userFinderServiceProvider, singleDeviceDataManagerProvider, () -> multiDeviceNetworking.get());
        this.singleDeviceServiceProvider = DoubleCheck.provider((Provider) singleDeviceServiceImplProvider);
        // Captures the Retrofit placeholder directly, alongside the validator placeholder and the
        // overview data manager.
        this.fenlaZoImageStorageProvider =
            new FenlaZoImageStorageProvider_Factory(
                accessTokenValidator, overviewDataManager, restAdapter);
        this.imageStorageProvider = DoubleCheck.provider((Provider) fenlaZoImageStorageProvider);
        this.userImageServiceImplProvider =
            new UserImageServiceImpl_Factory(
                usersApi, userDataManager, accessTokenValidator, imageStorageProvider);
        this.userImageService = DoubleCheck.provider((Provider) userImageServiceImplProvider);
        // The marker provider and icon generator are unscoped. The memoized profile image getter
        // below is built once from them.
        this.mapMarkerProvider = new MapMarkerProvider_Factory(context);
        this.profileIconGenerator = new ProfileIconGenerator_Factory(appContext, mapMarkerProvider);
        this.profileBackgroundFactory = new ProfileBackgroundFactory_Factory(appContext);
        this.profileImageGetterImpl =
            DoubleCheck.provider(new ProfileImageGetterImpl_Factory(
                appContext, userImageService, profileIconGenerator, profileBackgroundFactory));
        // Placeholder for the me data manager, filled in wireDependencies. The me service, admin
        // service, terms data manager and terms service are wired before that, and they capture
        // the placeholder.
        this.meDataManager = new DelegateFactory<>();
        this.meServiceImpl = new MeServiceImpl_Factory(meDataManager);
        this.meService = DoubleCheck.provider((Provider) meServiceImpl);
        this.retrofitVzwApptentiveApi =
            DoubleCheck.provider(new RetrofitApiModule_ApptentiveApiFactory(restAdapter));
        this.vzwApptentiveApi =
            DoubleCheck.provider(new ApiModule_VzwApptentiveApiFactory(
                apiModuleParam, retrofitVzwApptentiveApi));
        // This chain ends in the memoized service that the feedback service takes in the next
        // step.
        this.apptentiveNetworkingImpl =
            new ApptentiveNetworkingImpl_Factory(accessTokenValidator, vzwApptentiveApi);
        this.apptentiveNetworking = DoubleCheck.provider((Provider) apptentiveNetworkingImpl);
        this.apptentiveDataManagerImpl =
            new ApptentiveDataManagerImpl_Factory(apptentiveNetworking, dataStore);
        this.apptentiveDataManager = DoubleCheck.provider((Provider) apptentiveDataManagerImpl);
        this.apptentiveServiceImpl =
            new ApptentiveServiceImpl_Factory(
                currentGroupAndUserServiceProvider, meService, apptentiveDataManager);
        this.apptentiveService = DoubleCheck.provider((Provider) apptentiveServiceImpl);
    }

    /**
     * Despite its name, returns the shared Retrofit from the placeholder. Calling it before
     * wireDependencies sets the delegate would throw.
     */
    @Override
    public Retrofit getRouter() {
        return restAdapter.get();
    }

    @Override
    public LocationStateSubscriberService getLocationStateSubscriberService() {
        return locationStateSubscriberService.get();
    }

    @Override
    public CurrentGroupAndUserService getCurrentGroupAndUserService() {
        return currentGroupAndUserServiceProvider.get();
    }

    @Override
    public PauseInternetService getPauseInternetService() {
        return pauseInternetServiceImpl.get();
    }

    @Override
    public LocalDeviceLocationStateService getLocalDeviceLocationStateService() {
        return localDeviceLocationStateService.get();
    }

    @Override
    public EnrollmentStateManager getEnrollmentStateManager() {
        return enrollmentStateManager.get();
    }

    @Override
    public UsageControlsContactsService getUsageControlsContactsService() {
        return usageControlsContactsService.get();
    }

    /**
     * Returns the memoized user creation service. Its interface has no separate field.
     */
    @Override
    public UserCreationService getUserCreationService() {
        return verizonUserCreationService.get();
    }

    @Override
    public FeedbackService getFeedbackService() {
        return feedbackService.get();
    }

    @Override
    public UserImageService getUserImageService() {
        return userImageService.get();
    }

    @Override
    public PubNubCryptoService getPubNubCryptoService() {
        return pubNubCryptoService.get();
    }

    @Override
    public OnboardingActionService getOnboardingActionService() {
        return onboardingActionServiceProvider.get();
    }

    @Override
    public HomeNetworkEnrollmentService getHomeNetworkEnrollmentService() {
        return homeNetworkEnrollmentService.get();
    }

    @Override
    public LocationPublisherService getLocationPublisherService() {
        return locationPublisherService.get();
    }

    @Override
    public AdminService getAdminService() {
        return adminService.get();
    }

    @Override
    public BadRealmStateListener getBadRealmStateListener() {
        return badRealmStateListener.get();
    }

    @Override
    public SuggestedUpgradeService getSuggestedUpgradeService() {
        return suggestedUpgradeService.get();
    }

    @Override
    public Navigator getNavigator() {
        return navigator.get();
    }

    @Override
    public BatteryService getBatteryService() {
        return batteryService.get();
    }

    @Override
    public ShippingInfoService getShippingInfoService() {
        return shippingInfoServiceProvider.get();
    }

    @Override
    public SingleDeviceService getSingleDeviceService() {
        return singleDeviceServiceProvider.get();
    }

    @Override
    public ControlsService getControlsService() {
        return controlsService.get();
    }

    @Override
    public AddFMService getAddFMService() {
        return addFMService.get();
    }

    @Override
    public AttributionUtils getAttributionUtils() {
        return attributionUtils.get();
    }

    @Override
    public WebAppDialogService getWebAppDialogService() {
        return webAppDialogService.get();
    }

    @Override
    public ContactSyncStatusNetworking getContactSyncStatusNetworking() {
        return contactSyncStatusNetworkingProvider.get();
    }

    @Override
    public DnsSummaryService getDnsSummaryService() {
        return dnsSummaryService.get();
    }

    @Override
    public PairingActionResolver getPairingActionResolver() {
        return pairingActionResolverProvider.get();
    }

    @Override
    public FirstSeenService getFirstSeenService() {
        return firstSeenServiceProvider.get();
    }

    @Override
    public NewFeatureService getNewFeatureService() {
        return newFeatureService.get();
    }

    @Override
    public AnalyticsPropertiesService getAnalyticsPropertiesService() {
        return analyticsPropertiesService.get();
    }

    @Override
    public LocalyticsListeners getLocalyticsListeners() {
        return localyticsListenersProvider.get();
    }

    @Override
    public AppVersionPublisherService getAppVersionPublisherService() {
        return appVersionPublisherService.get();
    }

    @Override
    public RecentlySentLocationCache getRecentlySentLocationCache() {
        return recentlySentLocationCache.get();
    }

    @Override
    public VzwSubscriptionService getVzwSubscriptionService() {
        return vzwSubscriptionService.get();
    }

    @Override
    public TosService getTosService() {
        return tosService.get();
    }

    @Override
    public WebAppUpdatedConsentsService getWebAppUpdatedConsentsService() {
        return webAppUpdatedConsentsService.get();
    }

    @Override
    public AnalyticsEventsTracker getAnalyticsEventsTracker() {
        return analyticsEventsTracker.get();
    }

    @Override
    public LogoutHandler getLogoutHandler() {
        return logoutHandler.get();
    }

    @Override
    public Context getContext() {
        return context.get();
    }

    @Override
    public ContactSyncService getContactSyncService() {
        return contactSyncServiceProvider.get();
    }

    @Override
    public LimitsService getLimitsService() {
        return limitsServiceProvider.get();
    }

    @Override
    public LocationStreamController getLocationStreamController() {
        return locationStreamController.get();
    }

    @Override
    public BurgerSpecificAnalytics getBurgerSpecificAnalytics() {
        return burgerSpecificAnalyticsProvider.get();
    }

    @Override
    public FolderService getFolderService() {
        return folderService.get();
    }

    @Override
    public GeofenceEventFilter getGeofenceEventFilter() {
        return geofenceEventFilter.get();
    }

    /**
     * Always returns an empty set, because no logged-in job runners are bound in this component.
     */
    @Override
    public Set<ScheduledJobLoggedInRunner> getScheduledJobLoggedInRunners() {
        return Collections.emptySet();
    }

    @Override
    public DnsActivityService getDnsActivityService() {
        return dnsActivityServiceProvider.get();
    }

    @Override
    public GeofencePublisherService getGeofencePublisherService() {
        return geofencePublisherServiceProvider.get();
    }

    @Override
    public DirectPairService getDirectPairService() {
        return directPairService.get();
    }

    @Override
    public AppUpdateNotifier getAppUpdateNotifier() {
        return appUpdateNotifier.get();
    }

    @Override
    public EventPublisher getEventPublisher() {
        return eventPublisher.get();
    }

    @Override
    public FlavoredManageFamilyInteractor getFlavoredManageFamilyInteractor() {
        return getVerizonManageFamilyInteractor();
    }

    @Override
    public ProfileImageGetter getProfileImageGetter() {
        return profileImageGetterImpl.get();
    }

    @Override
    public PickMeUpLocationPublisherService getPickMeUpLocationPublisherService() {
        return pickMeUpLocationPublisherService.get();
    }

    @Override
    public CanAddUserService getCanAddUserService() {
        return canAddUserService.get();
    }

    @Override
    public FilterSortUserService getFilterSortUserService() {
        return filterSortUserServiceProvider.get();
    }

    @Override
    public NetworkLocateService getNetworkLocateService() {
        return networkLocateService.get();
    }

    @Override
    public PostSplashActionResolver getPostSplashActionResolver() {
        return getDefaultPostSplashActionResolver();
    }

    @Override
    public PairAllService getPairAllService() {
        return pairAllService.get();
    }

    @Override
    public CurrentGroupDataManager getCurrentGroupDataManager() {
        return currentGroupDataManager.get();
    }

    @Override
    public EndpointProtectionService getEndpointProtectionService() {
        return endpointProtectionService.get();
    }

    @Override
    public ContactSyncStatusService getContactSyncStatusService() {
        return contactSyncStatusService.get();
    }

    /**
     * Returns a new resource provider on each call, unlike getters that return memoized services.
     */
    @Override
    public ResourceProvider getResourceProvider() {
        return getContextResourceProvider();
    }

    /**
     * Asks the about module on every call. The result passes through the same null check used for
     * module-provided values.
     */
    @Override
    public AboutItemsProvider getAboutItemsProvider() {
        AboutItemsProvider provider = verizonAboutModule.provideAboutItemsProvider();
        WhereUtil.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }

    @Override
    public ContactsService getContactsService() {
        return contactsService.get();
    }

    @Override
    public UsageActivityFeatureService getUsageActivityFeatureService() {
        return usageActivityFeatureService.get();
    }

    @Override
    public TimezonesListService getTimezonesListService() {
        return timezonesListServiceImplProvider.get();
    }

    @Override
    public PremiumService getPremiumService() {
        return premiumServiceProvider.get();
    }

    @Override
    public PlaceMatcherService getPlaceMatcherService() {
        return placeMatcherService.get();
    }

    @Override
    public UnifiedDeviceService getUnifiedDeviceService() {
        return unifiedDeviceService.get();
    }

    @Override
    public ABExperimentService getAbExperimentService() {
        return aBExperimentServiceProvider.get();
    }

    /**
     * Returns the memoized parent deep link handler, which wraps the unscoped deep link processor.
     */
    @Override
    public DeepLinkHandler getDeepLinkHandler() {
        return parentDeepLinkHandler.get();
    }

    /**
     * Always returns an empty set, like getScheduledJobLoggedInRunners.
     */
    @Override
    public Set<ScheduledJobLoggedInRunner> getJobRunParentRunners() {
        return Collections.emptySet();
    }

    @Override
    public FirstTermsService getFirstTermsService() {
        return firstTermsServiceProvider.get();
    }

    @Override
    public HistoryService getHistoryService() {
        return historyServiceProvider.get();
    }

    /**
     * Returns a new default banner interactor on each call, with no dependencies.
     */
    @Override
    public SubscriptionBannerInteractor getSubscriptionBannerInteractor() {
        return new DefaultSubscriptionBannerInteractor();
    }

    /**
     * Stores the four modules needed after construction, then runs the wiring. The wiring methods
     * must run in this order: each reads fields assigned by earlier ones, and each DelegateFactory
     * placeholder is filled in the same or a later method than the one that creates it.
     */
    private DaggerVerizonParentAppComponent(ApiModule apiModuleParam, RetrofitApiModule retrofitApiModuleParam, RetrofitModule retrofitModuleParam, GsonModule gsonModuleParam, ServicesModule servicesModuleParam, ContextModule contextModuleParam, DataStoresModule dataStoresModuleParam, PreferenceFileModule preferenceFileModuleParam, OkHttpModule okHttpModuleParam, NotificationModule notificationModuleParam, GeocoderModule geocoderModuleParam, GeospatialModule geospatialModuleParam, NavigationModule navigationModuleParam, SdkReceiversModule sdkReceiversModuleParam, CommonProjectInitializerModule commonProjectInitializerModuleParam, ParentPubNubSubscribeProvider parentPubNubSubscribeProviderParam, ParentProjectInitializerModule parentProjectInitializerModuleParam, ContactsApiModule contactsApiModuleParam, com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule retrofitApiModuleParam2, VerizonAboutModule verizonAboutModuleParam, AvailableResourceLanguagesModule availableResourceLanguagesModuleParam) {

        this.verizonAboutModule = verizonAboutModuleParam;
        this.preferenceFileModule = preferenceFileModuleParam;
        this.commonProjectInitializerModule = commonProjectInitializerModuleParam;
        this.parentProjectInitializerModule = parentProjectInitializerModuleParam;
        // Provider wiring is split over several initializer methods
        initialize(apiModuleParam, gsonModuleParam, servicesModuleParam, contextModuleParam, preferenceFileModuleParam, okHttpModuleParam);
        // Second step: notification, controls, limits, analytics, premium and location bindings.
        // It closes the premium placeholder opened in initialize.
        initializeNotificationProviders(apiModuleParam, notificationModuleParam, geospatialModuleParam);
        // Third step: builds Retrofit and sets the validator, me data manager and first-terms
        // delegates. It also opens the sign-in placeholder.
        wireDependencies(apiModuleParam, retrofitModuleParam, servicesModuleParam, contextModuleParam, dataStoresModuleParam, preferenceFileModuleParam, parentPubNubSubscribeProviderParam);
        // Fourth step: wires the event subscriber dependencies and opens the history service
        // placeholder, which the sixth step closes.
        initializeProviders(apiModuleParam, preferenceFileModuleParam, geocoderModuleParam, contactsApiModuleParam, retrofitApiModuleParam2);
        // Fifth step: builds the event subscriber, closes the sign-in and navigator placeholders,
        // and creates the history networking factory that the next step memoizes.
        configureBindings(apiModuleParam, servicesModuleParam, geocoderModuleParam, navigationModuleParam, contactsApiModuleParam, retrofitApiModuleParam2, availableResourceLanguagesModuleParam);
        // Sixth step: memoizes history networking and closes the history service placeholder.
        initializeReceiverProviders(apiModuleParam, servicesModuleParam, dataStoresModuleParam, sdkReceiversModuleParam);
        // Last step. It depends on policiesServiceProvider and pendingAuthDataStore from earlier
        // steps.
        configureProviders(apiModuleParam, retrofitApiModuleParam, preferenceFileModuleParam);
    }

  // Wires the notification, folder, controls, limits, analytics, subscription, multi-device,
  // admin, location, pub/sub, places, geofence, policy, terms-of-service and DNS activity providers.
  public final void initializeNotificationProviders(final ApiModule apiModule, final NotificationModule notificationModule,
      final GeospatialModule geospatialModule) {
    // Unscoped manager factory. Consumers store it as a provider and obtain the manager when they
    // are built.
    this.notificationManager = new NotificationModule_NotificationManagerFactory(notificationModule, context);
    // Channels are built from the resource provider and the manager, and every popup notification
    // below takes them.
    this.notificationChannels = new NotificationChannels_Factory((Provider) contextResourceProvider, notificationManager);
    this.apptentivePopupNotification = new ApptentivePopupNotification_Factory(context, (Provider) contextResourceProvider, notificationManager, notificationChannels);
    // Combines the service built at the end of initialize with its popup notification. It is
    // memoized next.
    this.feedbackServiceImpl = new FeedbackServiceImpl_Factory(apptentiveService, apptentivePopupNotification);
    this.feedbackService = DoubleCheck.provider((Provider) feedbackServiceImpl);
    // The folder service takes seven providers, including the raw-cast profile image getter and
    // resource provider. It must follow feedbackService.
    this.folderServiceImpl = new FolderServiceImpl_Factory(folderDataManager, currentGroupAndUserServiceProvider, userFinderServiceProvider, (Provider) profileImageGetterImpl, (Provider) contextResourceProvider, feedbackService, context);
    this.folderService = DoubleCheck.provider((Provider) folderServiceImpl);
    this.controlsApi = DoubleCheck.provider(new RetrofitApiModule_ControlsApiFactory(restAdapter));
    this.controlsApiProvider = DoubleCheck.provider(new ApiModule_ControlsApiFactory(apiModule, controlsApi));
    // Networking and data manager are memoized directly in their *Impl fields. The data manager's
    // cast therefore hands over the shared networking.
    this.controlsNetworkingImplProvider = DoubleCheck.provider(new ControlsNetworkingImpl_Factory(accessTokenValidator, controlsApiProvider, ConverterFactory_Factory.create()));
    this.controlsDataManagerImplProvider = DoubleCheck.provider(new ControlsDataManagerImpl_Factory((Provider) controlsNetworkingImplProvider, dataStore));
    // The lambda defers reading multiDeviceServiceProvider, which is assigned later in this same
    // method. Without the lambda, the factory would hold null.
    this.controlsServiceImpl = new ControlsServiceImpl_Factory((Provider) controlsDataManagerImplProvider, folderService, () -> multiDeviceServiceProvider.get());
    this.controlsService = DoubleCheck.provider((Provider) controlsServiceImpl);
    this.unifiedDeviceServiceImpl = new UnifiedDeviceServiceImpl_Factory((Provider) contextResourceProvider, singleDeviceServiceProvider);
    this.unifiedDeviceService = DoubleCheck.provider((Provider) unifiedDeviceServiceImpl);
    // The tamper and deactivated popups take the same six arguments and differ only in their
    // factory class.
    this.deviceTamperPopupNotification = new DeviceTamperPopupNotification_Factory(context, (Provider) contextResourceProvider, notificationManager, notificationChannels, userFinderServiceProvider, unifiedDeviceService);
    this.deviceDeactivatedPopupNotification = new DeviceDeactivatedPopupNotification_Factory(context, (Provider) contextResourceProvider, notificationManager, notificationChannels, userFinderServiceProvider, unifiedDeviceService);
    this.enrollmentStateStore = DoubleCheck.provider((Provider) EnrollmentStateStoreImpl_Factory.InstanceHolder.INSTANCE);
    this.onboardingHelper = DoubleCheck.provider(new OnboardingHelper_Factory(dataStore));
    // Unscoped manager with twelve dependencies. Its memoized form is assigned to
    // enrollmentStateManager in wireDependencies.
    this.enrollmentStateManagerImpl = new EnrollmentStateManagerImpl_Factory(singleDeviceServiceProvider, folderService, controlsService, deviceTamperPopupNotification, deviceDeactivatedPopupNotification, BannerStatusStore_Factory.InstanceHolder.INSTANCE, enrollmentStateStore, feedbackService, onboardingHelper, meService, currentGroupAndUserServiceProvider, context);
    // Here usageControlsApi2Provider is the raw API and usageControlsApiProvider is its wrap. The
    // limits and time limits networking share the wrap.
    this.usageControlsApi2Provider = DoubleCheck.provider(new RetrofitApiModule_UsageControlsApiFactory(restAdapter));
    this.usageControlsApiProvider = DoubleCheck.provider(new ApiModule_UsageControlsApiFactory(apiModule, usageControlsApi2Provider));
    // Memoized time limit converter, composed of the shared day-of-week and time-of-day converter
    // instances.
    this.timeLimitConverterProvider = DoubleCheck.provider(new TimeLimitConverter_Factory(DayOfWeekConverter_Factory.InstanceHolder.INSTANCE, TimeOfDayConverter_Factory.InstanceHolder.INSTANCE));
    // This implementation is bound as the time limits networking by the memoized field on the next
    // line.
    this.verizonTimeLimitsNetworkingImplProvider = new VerizonTimeLimitsNetworkingImpl_Factory(accessTokenValidator, usageControlsApiProvider, ConverterFactory_Factory.create(), timeLimitConverterProvider);
    this.timeLimitsNetworkingProvider = DoubleCheck.provider((Provider) verizonTimeLimitsNetworkingImplProvider);
    this.timeLimitsDataManagerImplProvider = new TimeLimitsDataManagerImpl_Factory(timeLimitsNetworkingProvider, dataStore);
    this.timeLimitsDataManagerProvider = DoubleCheck.provider((Provider) timeLimitsDataManagerImplProvider);
    this.limitTypeConverterProvider = DoubleCheck.provider(LimitTypeConverter_Factory.InstanceHolder.INSTANCE);
    // The limit converter is built from the memoized limit type converter. The limits networking
    // and the emergency indicator service use it.
    this.limitConverterProvider = DoubleCheck.provider(new LimitConverter_Factory(limitTypeConverterProvider));
    this.limitsNetworkingImplProvider = new LimitsNetworkingImpl_Factory(accessTokenValidator, usageControlsApiProvider, limitConverterProvider);
    this.limitsNetworkingProvider = DoubleCheck.provider((Provider) limitsNetworkingImplProvider);
    this.limitsDataManagerImplProvider = new LimitsDataManagerImpl_Factory(limitsNetworkingProvider);
    this.limitsDataManagerProvider = DoubleCheck.provider((Provider) limitsDataManagerImplProvider);
    // The limits service needs the time limits and limits data managers and the current group data
    // manager, so it follows both data manager chains.
    this.limitsServiceImplProvider = new LimitsServiceImpl_Factory(timeLimitsDataManagerProvider, limitsDataManagerProvider, currentGroupDataManager);
    this.limitsServiceProvider = DoubleCheck.provider((Provider) limitsServiceImplProvider);
    // Receives premiumServiceProvider while it is still a placeholder. The delegate is set below
    // in this method, before anything can request it.
    this.syncParentDataServiceImplProvider = new SyncParentDataServiceImpl_Factory(premiumServiceProvider, currentGroupAndUserServiceProvider, enrollmentStateManagerImpl, userFinderServiceProvider, limitsServiceProvider);
    this.syncRoleDataService = DoubleCheck.provider((Provider) syncParentDataServiceImplProvider);
    // External analytics is bound to this implementation, which reads only the resource provider.
    // The events tracker wraps it together with the application.
    this.localyticsServiceImpl = new LocalyticsServiceImpl_Factory((Provider) contextResourceProvider);
    this.externalAnalyticsService = DoubleCheck.provider((Provider) localyticsServiceImpl);
    this.amplitudeAnalyticsEventsTracker = new AmplitudeAnalyticsEventsTracker_Factory(application, externalAnalyticsService);
    this.analyticsEventsTracker = DoubleCheck.provider((Provider) amplitudeAnalyticsEventsTracker);
    // The overview service needs the role sync service and the events tracker, which is why both
    // are wired just above.
    this.overviewServiceImpl = new OverviewServiceImpl_Factory(overviewDataManager, currentGroupAndUserServiceProvider, syncRoleDataService, analyticsEventsTracker);
    this.overviewService = DoubleCheck.provider((Provider) overviewServiceImpl);
    this.vzwSubscriptionServiceImpl = new VzwSubscriptionServiceImpl_Factory(vzwSubscriptionDataManagerProvider, overviewService);
    this.vzwSubscriptionService = DoubleCheck.provider((Provider) vzwSubscriptionServiceImpl);
    this.premiumServiceImpl = new PremiumServiceImpl_Factory(currentGroupAndUserServiceProvider, overviewDataManager, vzwSubscriptionService);
    // Closes the premium placeholder with a memoized provider. From here on,
    // premiumServiceProvider.get() works, and setDelegate cannot be called on it again.
    DelegateFactory.setDelegate(this.premiumServiceProvider, DoubleCheck.provider((Provider) premiumServiceImpl));
    // Multi-device networking uses the same devices API as single-device networking. This
    // assignment is what the lambda in initialize reads.
    this.multiDeviceNetworkingImpl = new MultiDeviceNetworkingImpl_Factory(accessTokenValidator, bindRetrofitDevicesApiProvider, ConverterFactory_Factory.create());
    this.multiDeviceNetworking = DoubleCheck.provider((Provider) multiDeviceNetworkingImpl);
    // Data manager with six inputs, including the me service, which still sits over the me data
    // manager placeholder.
    this.multiDeviceDataManagerImpl = new MultiDeviceDataManagerImpl_Factory(multiDeviceNetworking, dataStore, reactiveStoreProvider, currentGroupStoreProvider, folderDataManager, meService);
    this.multiDeviceDataManager = DoubleCheck.provider((Provider) multiDeviceDataManagerImpl);
    this.multiDeviceServiceImpl = new MultiDeviceServiceImpl_Factory(multiDeviceDataManager, folderService);
    this.multiDeviceServiceProvider = DoubleCheck.provider((Provider) multiDeviceServiceImpl);
    this.adminInfoDataManagerImpl = new AdminInfoDataManagerImpl_Factory(dataStore);
    this.adminInfoDataManager = DoubleCheck.provider((Provider) adminInfoDataManagerImpl);
    // The admin service captures meDataManager while it is still a placeholder.
    this.adminServiceImpl = new AdminServiceImpl_Factory(currentGroupAndUserServiceProvider, adminInfoDataManager, meDataManager);
    this.adminService = DoubleCheck.provider((Provider) adminServiceImpl);
    // Unscoped helper over six services. The stream controller below receives it.
    this.locationSharingStateHelper = new LocationSharingStateHelper_Factory(permissionStateProvider, currentGroupAndUserServiceProvider, premiumServiceProvider, meService, multiDeviceServiceProvider, adminService);
    this.locationAnalytics = new LocationAnalytics_Factory(locationStore);
    // Memoized stream controller. Boot jobs, the logout handler, the receiver factory and the
    // location publisher service all read this one instance.
    this.locationStreamControllerImpl = new LocationStreamControllerImpl_Factory(context, locationSharingStateHelper, locationStore, locationAnalytics);
    this.locationStreamController = DoubleCheck.provider((Provider) locationStreamControllerImpl);
    this.deepLinkStoreImpl = new DeepLinkStoreImpl_Factory(dataStore);
    this.deepLinkStore = DoubleCheck.provider((Provider) this.deepLinkStoreImpl);
    // Unscoped gateway factory over a shared client instance. The two wrappers below each cache
    // their own gateway.
    this.pubNubGatewayProvider = new PubNubGateway_Factory(PubNubModule_ProvidePubNubFactory.InstanceHolder.INSTANCE);
    this.pubSubGateway = DoubleCheck.provider((Provider) pubNubGatewayProvider);
    this.pubSubGatewayProvider = DoubleCheck.provider((Provider) pubNubGatewayProvider);
    // The resetter receives both gateway wrappers, so it can reach each cached gateway.
    this.pubNubResetter = new PubNubResetter_Factory(pubSubGateway, pubSubGatewayProvider);
    this.placesApiFactory = DoubleCheck.provider(new RetrofitApiModule_PlacesApiFactory(restAdapter));
    this.placesApi = DoubleCheck.provider(new ApiModule_PlacesApiFactory(apiModule, placesApiFactory));
    this.placesNetworkingImpl = new PlacesNetworkingImpl_Factory(accessTokenValidator, placesApi, ConverterFactory_Factory.create());
    this.placesNetworking = DoubleCheck.provider((Provider) this.placesNetworkingImpl);
    this.placesDataManagerImpl = new PlacesDataManagerImpl_Factory(placesNetworking, dataStore);
    this.placesDataManager = DoubleCheck.provider((Provider) placesDataManagerImpl);
    // The place service reads the places, current group and overview data managers.
    this.placeServiceImpl = new PlaceServiceImpl_Factory(placesDataManager, currentGroupDataManager, overviewDataManager);
    this.placeServiceProvider = DoubleCheck.provider((Provider) placeServiceImpl);
    this.provideRetrofitGeofenceApiProvider = DoubleCheck.provider(new RetrofitApiModule_GeofenceApiFactory(restAdapter));
    this.bindRetrofitGeofenceApiProvider = DoubleCheck.provider(new ApiModule_GeofenceApiFactory(apiModule, provideRetrofitGeofenceApiProvider));
    // Unscoped converter built from the place service.
    this.geofenceEventConverterProvider = new GeofenceEventConverter_Factory(placeServiceProvider);
    this.geoProviderServiceProvider = DoubleCheck.provider((Provider) MapQuestGeoProviderServiceImpl_Factory.InstanceHolder.INSTANCE);
    this.geospatialMeasurerProvider = new GeospatialModule_BindGeospatialMeasurerFactory(geospatialModule, geoProviderServiceProvider);
    // Ten dependencies, including the shared geofence alert events instance and the unscoped
    // measurer. The publisher itself is memoized next.
    this.geofencePublisherServiceImplProvider = new GeofencePublisherServiceImpl_Factory(currentUserDataManager, placeServiceProvider, accessTokenValidator, bindRetrofitGeofenceApiProvider, geofenceEventConverterProvider, singleDeviceServiceProvider, GeofenceAlertEvents_Factory.InstanceHolder.INSTANCE, locationStore, geospatialMeasurerProvider, locationAnalytics);
    this.geofencePublisherServiceProvider = DoubleCheck.provider((Provider) geofencePublisherServiceImplProvider);
    this.provideRetrofitPoliciesApiProvider = DoubleCheck.provider(new RetrofitApiModule_PoliciesApiFactory(restAdapter));
    this.bindRetrofitPoliciesApiProvider = DoubleCheck.provider(new ApiModule_PoliciesApiFactory(apiModule, provideRetrofitPoliciesApiProvider));
    this.policiesNetworkingImplProvider = new PoliciesNetworkingImpl_Factory(accessTokenValidator, bindRetrofitPoliciesApiProvider);
    this.policiesNetworkingProvider = DoubleCheck.provider((Provider) policiesNetworkingImplProvider);
    this.policiesDataManagerImplProvider = new PoliciesDataManagerImpl_Factory(policiesNetworkingProvider);
    this.policiesDataManagerProvider = DoubleCheck.provider((Provider) policiesDataManagerImplProvider);
    this.tosApi = DoubleCheck.provider(new RetrofitApiModule_TosApiFactory(restAdapter));
    this.tosApiProvider = DoubleCheck.provider(new ApiModule_TosApiFactory(apiModule, tosApi));
    this.tosNetworkingImpl = new TosNetworkingImpl_Factory(accessTokenValidator, tosApiProvider);
    this.tosNetworking = DoubleCheck.provider((Provider) tosNetworkingImpl);
    // Both the terms data manager and the terms service take the me data manager placeholder.
    this.tosDataManagerImpl = new TosDataManagerImpl_Factory(tosNetworking, meDataManager);
    this.tosDataManager = DoubleCheck.provider((Provider) tosDataManagerImpl);
    this.tosServiceImpl = new TosServiceImpl_Factory(tosDataManager, meDataManager);
    this.tosService = DoubleCheck.provider((Provider) tosServiceImpl);
    this.retrofitDnsActivityApi = DoubleCheck.provider(new RetrofitApiModule_DnsActivityApiFactory(restAdapter));
    this.dnsActivityApi = DoubleCheck.provider(new ApiModule_DnsActivityApiFactory(apiModule, retrofitDnsActivityApi));
    // DNS activity networking takes the converter factory before the API, unlike most networking
    // factories here.
    this.dnsActivityNetworkingImpl = new DnsActivityNetworkingImpl_Factory(accessTokenValidator, ConverterFactory_Factory.create(), dnsActivityApi);
    this.dnsActivityNetworking = DoubleCheck.provider((Provider) dnsActivityNetworkingImpl);
  }

    // Wires the DNS summary, auth, Optimizely, events and location publishing bindings.
    public final void wireDependencies(ApiModule apiModule, RetrofitModule retrofitModule, ServicesModule servicesModule,
            ContextModule contextModule, DataStoresModule dataStoresModule, PreferenceFileModule preferenceFileModule,
            ParentPubNubSubscribeProvider parentPubNubSubscribeProvider) {
        // Continues from the DNS activity networking created at the end of the previous step.
        this.dnsActivityDataProviderImpl = new DnsActivityDataProviderImpl_Factory(ConverterFactory_Factory.create(),
                this.dnsActivityNetworking, this.dataStore);
        this.dnsActivityDataProvider = DoubleCheck.provider((Provider) this.dnsActivityDataProviderImpl);
        this.retrofitDnsSummaryApi = DoubleCheck.provider(new RetrofitApiModule_DnsSummaryApiFactory(this.restAdapter));
        this.dnsSummaryApi = DoubleCheck.provider(new ApiModule_DnsSummaryApiFactory(apiModule, this.retrofitDnsSummaryApi));
        this.dnsSummaryNetworkingImplProvider = new DnsSummaryNetworkingImpl_Factory(this.accessTokenValidator,
                this.dnsSummaryApi, ConverterFactory_Factory.create());
        this.dnsSummaryNetworking = DoubleCheck.provider((Provider) this.dnsSummaryNetworkingImplProvider);
        this.dnsSummaryDataManagerImp = new DnsSummaryDataManagerImp_Factory(this.dataStore, this.dnsSummaryNetworking);
        this.dnsSummaryDataManager = DoubleCheck.provider((Provider) this.dnsSummaryDataManagerImp);
        this.sharedPreferences = new PreferenceFileModule_ProvideDnsCollectionOptionStoreFactory(preferenceFileModule);
        this.dnsCollectionOptionStoreImpl = new DnsCollectionOptionStoreImpl_Factory(this.sharedPreferences);
        this.dnsCollectionOptionStore = DoubleCheck.provider((Provider) this.dnsCollectionOptionStoreImpl);
        // No-op tamper state service singleton. The DNS summary service takes it.
        this.localTamperStateService = DoubleCheck.provider((Provider) NoOpLocalTamperStateService_Factory.InstanceHolder.INSTANCE);
        // Memoizes the enrollment manager created in the previous step. Consumers wired from here
        // on share one instance.
        this.enrollmentStateManager = DoubleCheck.provider((Provider) this.enrollmentStateManagerImpl);
        // Nine dependencies, all of which must be assigned before this line.
        this.dnsSummaryServiceImpl = new DnsSummaryServiceImpl_Factory(this.context, this.dnsActivityDataProvider,
                this.currentGroupDataManager, this.dnsSummaryDataManager, this.overviewDataManager,
                this.dnsCollectionOptionStore, this.singleDeviceServiceProvider, this.localTamperStateService,
                this.enrollmentStateManager);
        this.dnsSummaryService = DoubleCheck.provider((Provider) this.dnsSummaryServiceImpl);
        // Needs the terms service and the DNS summary service, both wired above.
        this.webAppUpdatedConsentsServiceImpl = new WebAppUpdatedConsentsServiceImpl_Factory(this.context,
                this.notificationChannels, this.meDataManager, this.tosService, this.overviewDataManager,
                this.currentGroupAndUserServiceProvider, this.dnsSummaryService);
        this.webAppUpdatedConsentsService = DoubleCheck.provider((Provider) this.webAppUpdatedConsentsServiceImpl);
        // Fourteen arguments. The two SetFactory.empty() providers supply empty contribution sets.
        this.defaultLogoutHandler = new DefaultLogoutHandler_Factory(this.authenticationDataManagerProvider,
                this.locationStreamController, (Provider) this.deepLinkStore, this.notificationManager,
                this.pubNubResetter, this.meService, this.geofencePublisherServiceProvider, this.feedbackService,
                this.singleDeviceDataManagerProvider, this.policiesDataManagerProvider, this.analyticsEventsTracker, SetFactory.empty(),
                this.webAppUpdatedConsentsService, SetFactory.empty());
        this.logoutHandler = DoubleCheck.provider((Provider) this.defaultLogoutHandler);
        this.loginStateStore = DoubleCheck.provider(new DataStoresModule_LoginStateStoreFactory(dataStoresModule));
        this.appBackgroundDetector = DoubleCheck.provider(new ServicesModule_AppBackgroundDetectorFactory(servicesModule));
        // The interceptor takes the validator placeholder and the logout handler. It has to exist
        // before the Retrofit factory that uses it.
        this.accessTokenInterceptor = new AccessTokenInterceptor_Factory(this.accessTokenValidator,
                this.pendingLogoutService, this.logoutHandler, this.loginStateStore, this.appBackgroundDetector);
        // Closes the Retrofit placeholder. Every API factory created earlier can now resolve
        // Retrofit, which is built from context, Gson, the HTTP client and the interceptor.
        DelegateFactory.setDelegate(this.restAdapter, DoubleCheck.provider(new RetrofitModule_RetrofitFactory(retrofitModule,
                this.context, this.gson, this.httpClient, this.accessTokenInterceptor)));
        this.tokensApiFactory = DoubleCheck.provider(new RetrofitApiModule_TokensApiFactory(this.restAdapter));
        this.tokensApi = DoubleCheck.provider(new ApiModule_TokensApiFactory(apiModule, this.tokensApiFactory));
        // The validator needs the token store and the tokens API, both of which exist now that
        // Retrofit is set.
        this.accessTokenValidatorImpl = new AccessTokenValidatorImpl_Factory(this.tokensStore, this.tokensApi);
        // Closes the validator placeholder opened at the start of initialize. Networking factories
        // that captured it now resolve through it.
        DelegateFactory.setDelegate(this.accessTokenValidator, DoubleCheck.provider((Provider) this.accessTokenValidatorImpl));
        this.tempHackMeApiFactory = DoubleCheck.provider(new RetrofitApiModule_TempHackMeApiFactory(this.restAdapter));
        this.tempHackMeApi = DoubleCheck.provider(new ApiModule_TempHackMeApiFactory(apiModule, this.tempHackMeApiFactory));
        // Me networking needs the me API from initialize and the temporary me API wired just
        // above.
        this.meNetworkingImplProvider = new MeNetworkingImpl_Factory(this.accessTokenValidator, this.meApi,
                this.tempHackMeApi, ConverterFactory_Factory.create());
        this.meNetworkingProvider = DoubleCheck.provider((Provider) this.meNetworkingImplProvider);
        this.meDataManagerImplProvider = new MeDataManagerImpl_Factory(this.meNetworkingProvider, this.dataStore,
                this.reactiveStoreProvider, (Provider) SetFactory.empty());
        // Closes the me data manager placeholder.
        DelegateFactory.setDelegate(this.meDataManager, DoubleCheck.provider((Provider) this.meDataManagerImplProvider));
        this.provideAbExperimentPreferencesProvider = new PreferenceFileModule_ProvideABExperimentStoreFactory(preferenceFileModule);
        // The experiment data manager combines the experiment networking, the me data manager, a
        // shared analytics instance and the experiment preferences.
        this.vzwOptimizelyABExperimentDataManagerImplProvider = new VzwOptimizelyABExperimentDataManagerImpl_Factory(
                this.optimizelyNetworkingProvider, this.meDataManager, OptimizelyAnalytics_Factory.InstanceHolder.INSTANCE,
                this.provideAbExperimentPreferencesProvider);
        this.optimizelyABExperimentDataManagerProvider = DoubleCheck.provider((Provider) this.vzwOptimizelyABExperimentDataManagerImplProvider);
        this.optimizelyABExperimentServiceImplProvider = new OptimizelyABExperimentServiceImpl_Factory(this.optimizelyABExperimentDataManagerProvider);
        this.aBExperimentServiceProvider = DoubleCheck.provider((Provider) this.optimizelyABExperimentServiceImplProvider);
        this.firstTermsServiceProvider = new DelegateFactory<>();
        this.appsFlyerServiceProvider = DoubleCheck.provider((Provider) NoOpAppsFlyerServiceImpl_Factory.InstanceHolder.INSTANCE);
        this.personalPrivacySettingsServiceImplProvider = DoubleCheck.provider(
                new PersonalPrivacySettingsServiceImpl_Factory(this.application));
        this.burgerSpecificAnalyticsProvider = DoubleCheck.provider((Provider) NoOpBurgerSpecificAnalytics_Factory.InstanceHolder.INSTANCE);
        this.provisioningEventServiceProvider = DoubleCheck.provider((Provider) NoOpProvisioningEventService_Factory.InstanceHolder.INSTANCE);
        // Eight dependencies. firstTermsServiceProvider is still a placeholder here.
        this.postEulaInitializerProvider = DoubleCheck.provider(new PostEulaInitializer_Factory(this.application,
                this.firstTermsServiceProvider, this.aBExperimentServiceProvider, this.appsFlyerServiceProvider,
                (Provider) this.personalPrivacySettingsServiceImplProvider, this.analyticsEventsTracker,
                this.burgerSpecificAnalyticsProvider, this.provisioningEventServiceProvider));
        // The first-terms service needs the post-terms initializer, and that initializer needs
        // first terms. The delegate set below closes the loop.
        this.userFirstTermsServiceImplProvider = new UserFirstTermsServiceImpl_Factory(this.tokensStore,
                this.currentGroupAndUserServiceProvider, this.postEulaInitializerProvider, this.appsFlyerServiceProvider,
                this.burgerSpecificAnalyticsProvider);
        // Closes the first-terms placeholder.
        DelegateFactory.setDelegate(this.firstTermsServiceProvider, DoubleCheck.provider((Provider) this.userFirstTermsServiceImplProvider));
        // Both services use the subscription service from the previous step.
        this.verizonCanAddUserService = new VerizonCanAddUserService_Factory(this.vzwSubscriptionService);
        this.canAddUserService = DoubleCheck.provider((Provider) this.verizonCanAddUserService);
        this.verizonUserDeletionService = new VerizonUserDeletionService_Factory(this.currentGroupAndUserServiceProvider,
                this.vzwSubscriptionService, this.dataStore);
        this.userDeletionService = DoubleCheck.provider((Provider) this.verizonUserDeletionService);
        // Shared direct-pair service instance. The pairing action resolver in configureProviders
        // uses it.
        this.directPairService = DoubleCheck.provider((Provider) VerizonDirectPairServiceImpl_Factory.InstanceHolder.INSTANCE);
        this.messageCenterService = DoubleCheck.provider((Provider) ApptentiveCenterServiceImpl_Factory.InstanceHolder.INSTANCE);
        this.pubNubCryptoServiceImpl = new PubNubCryptoServiceImpl_Factory(this.meService);
        this.pubNubCryptoService = DoubleCheck.provider((Provider) this.pubNubCryptoServiceImpl);
        this.retrofitEventsApi = DoubleCheck.provider(new RetrofitApiModule_EventsApiFactory(this.restAdapter));
        this.eventsApi = DoubleCheck.provider(new ApiModule_EventsApiFactory(apiModule, this.retrofitEventsApi));
        this.eventsNetworkingImpl = new EventsNetworkingImpl_Factory(this.accessTokenValidator, this.eventsApi);
        this.eventsNetworking = DoubleCheck.provider((Provider) this.eventsNetworkingImpl);
        this.eventsDataManagerImpl = new EventsDataManagerImpl_Factory(this.eventsNetworking);
        this.eventsDataManager = DoubleCheck.provider((Provider) this.eventsDataManagerImpl);
        this.eventsServiceImpl = new EventsServiceImpl_Factory(this.eventsDataManager);
        this.eventsServiceProvider = DoubleCheck.provider((Provider) this.eventsServiceImpl);
        // The event publisher takes both gateway wrappers, the overview and current user data
        // managers, crypto and events.
        this.eventPublisherImpl = new EventPublisherImpl_Factory(this.pubSubGateway, this.pubSubGatewayProvider,
                this.overviewDataManager, this.pubNubCryptoService, ConverterFactory_Factory.create(),
                this.currentUserDataManager, this.eventsServiceProvider);
        this.eventPublisher = DoubleCheck.provider((Provider) this.eventPublisherImpl);
        this.locationStatePublisherServiceImpl = new LocationStatePublisherServiceImpl_Factory(this.eventPublisher,
                this.currentGroupDataManager, this.overviewDataManager);
        this.locationStatePublisherService = DoubleCheck.provider((Provider) this.locationStatePublisherServiceImpl);
        this.localDeviceLocationStateServiceImpl = new LocalDeviceLocationStateServiceImpl_Factory(this.context,
                this.currentUserDataManager);
        this.localDeviceLocationStateService = DoubleCheck.provider((Provider) this.localDeviceLocationStateServiceImpl);
        // Unscoped receiver factory. The update service and the event processor each receive it.
        this.locationStateChangedReceiver = new LocationStateChangedReceiver_Factory(this.context,
                this.locationStatePublisherService, this.localDeviceLocationStateService, this.locationStreamController);
        this.locationStateUpdateServiceImpl = new LocationStateUpdateServiceImpl_Factory(this.locationStateChangedReceiver,
                this.context);
        this.locationStateUpdateService = DoubleCheck.provider((Provider) this.locationStateUpdateServiceImpl);
        // The parent gateway is derived from pubSubGateway through the parent subscribe module.
        this.parentPubNubGatewayProvider = DoubleCheck.provider(new ParentPubNubSubscribeProvider_GetGatewayFactory(
                parentPubNubSubscribeProvider, (Provider) this.pubSubGateway));
        this.presenceSubscriberImpl = new PresenceSubscriberImpl_Factory(this.pubSubGateway,
                this.pubSubGatewayProvider, this.overviewDataManager);
        this.presenceSubscriberProvider = DoubleCheck.provider((Provider) this.presenceSubscriberImpl);
        this.recentlySentLocationCache = DoubleCheck.provider((Provider) RecentlySentLocationCacheImpl_Factory.InstanceHolder.INSTANCE);
        this.analyticsPropertiesServiceImpl = new AnalyticsPropertiesServiceImpl_Factory(this.enrollmentStateManager,
                this.currentGroupAndUserServiceProvider, this.singleDeviceServiceProvider, this.overviewDataManager);
        this.analyticsPropertiesService = DoubleCheck.provider((Provider) this.analyticsPropertiesServiceImpl);
        this.locationPublisherUtilImpl = new LocationPublisherUtilImpl_Factory(this.overviewService);
        this.locationPublisherUtil = DoubleCheck.provider((Provider) this.locationPublisherUtilImpl);
        // Unscoped version name, read when the version publisher or the upgrade config service is
        // built.
        this.appVersionName = new ContextModule_ClientVersion$android_ring_app_releaseFactory(contextModule, this.context);
        this.appVersionPublisherServiceImpl = new AppVersionPublisherServiceImpl_Factory(this.appVersionName,
                this.currentGroupAndUserServiceProvider, this.meDataManager, this.overviewDataManager,
                this.eventPublisher, this.context);
        this.appVersionPublisherService = DoubleCheck.provider((Provider) this.appVersionPublisherServiceImpl);
        // Placeholder for the sign-in handler. The authentication service needs it now, but the
        // handler needs the event subscriber, which is built in configureBindings, where the
        // delegate is set.
        this.signInHandler = new DelegateFactory<>();
        this.authenticationServiceImplProvider = new AuthenticationServiceImpl_Factory(this.authenticationDataManagerProvider,
                this.appVersionPublisherService, this.currentGroupAndUserServiceProvider, this.logoutHandler,
                this.signInHandler);
        this.authenticationServiceProvider = DoubleCheck.provider((Provider) this.authenticationServiceImplProvider);
        this.provideRetrofitMdmApiProvider = DoubleCheck.provider(new RetrofitApiModule_MdmApiFactory(this.restAdapter));
        this.bindRetrofitMdmApiProvider = DoubleCheck.provider(new ApiModule_MdmApiFactory(apiModule, this.provideRetrofitMdmApiProvider));
        this.provideRetrofitFeatureActivationApiProvider = DoubleCheck.provider(new RetrofitApiModule_FeatureActivationApiFactory(this.restAdapter));
        this.bindRetrofitFeatureActivationApiProvider = DoubleCheck.provider(new ApiModule_FeatureActivationApiFactory(apiModule,
                this.provideRetrofitFeatureActivationApiProvider));
        // Activation flags networking uses both the device-management API and the feature
        // activation API.
        this.activationFlagsNetworkingImplProvider = new ActivationFlagsNetworkingImpl_Factory(this.accessTokenValidator,
                this.bindRetrofitMdmApiProvider, this.bindRetrofitFeatureActivationApiProvider);
        this.activationFlagsNetworkingProvider = DoubleCheck.provider((Provider) this.activationFlagsNetworkingImplProvider);
        this.deviceRegistrationResponseHandlerProvider = DoubleCheck.provider((Provider) 
                DefaultDeviceRegistrationResponseHandler_Factory.InstanceHolder.INSTANCE);
        this.activationFlagsDataManagerImplProvider = new ActivationFlagsDataManagerImpl_Factory(this.activationFlagsNetworkingProvider,
                this.deviceRegistrationResponseHandlerProvider);
        this.activationFlagsDataManagerProvider = DoubleCheck.provider((Provider) this.activationFlagsDataManagerImplProvider);
        // Six dependencies, including the authentication service, which depends on the sign-in
        // placeholder.
        this.activationFlagsServiceImplProvider = new ActivationFlagsServiceImpl_Factory(this.enrollmentStateManager,
                this.meService, this.authenticationServiceProvider, this.activationFlagsDataManagerProvider,
                this.unifiedDeviceService, this.currentGroupAndUserServiceProvider);
        this.activationFlagsServiceProvider = DoubleCheck.provider((Provider) this.activationFlagsServiceImplProvider);
        this.contextNotificationStateProvider = new ContextNotificationStateProvider_Factory(this.context);
        // Eleven dependencies. The notification state factory goes in as a raw Provider.
        this.locationPublisherServiceImplProvider = new LocationPublisherServiceImpl_Factory(this.eventPublisher,
                this.currentGroupAndUserServiceProvider, this.meService, this.locationStreamController,
                this.locationStore, this.recentlySentLocationCache, this.locationAnalytics,
                this.analyticsPropertiesService, this.locationPublisherUtil, this.activationFlagsServiceProvider,
                (Provider) this.contextNotificationStateProvider);
        this.locationPublisherService = DoubleCheck.provider((Provider) this.locationPublisherServiceImplProvider);
        // The schedule checks API pair is wired here but first consumed at the start of
        // initializeProviders.
        this.retrofitScheduleChecksApi = DoubleCheck.provider(new RetrofitApiModule_ScheduleChecksApiFactory(this.restAdapter));
        this.scheduleChecksApi = DoubleCheck.provider(new ApiModule_ScheduleChecksApiFactory(apiModule,
                this.retrofitScheduleChecksApi));
    }

    /**
     * Fourth wiring step: schedule checks, groups, place matching, event subscribers with their
     * popups, contact sync and contacts, check-ins, user notifications, user editing and
     * pick-me-up.
     */
    public final void initializeProviders(ApiModule apiModule,
                                          PreferenceFileModule preferenceFileModule,
                                          GeocoderModule geocoderModule,
                                          ContactsApiModule contactsApiModule,
                                          com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule retrofitApiModule2) {
        // Schedule check networking uses the API pair created at the end of wireDependencies.
        this.scheduleCheckNetworkingImpl = new ScheduleCheckNetworkingImpl_Factory(accessTokenValidator, scheduleChecksApi, ConverterFactory_Factory.create(), dataStore);
        this.scheduleCheckNetworking =
                DoubleCheck.provider((Provider) scheduleCheckNetworkingImpl);
        this.scheduleCheckDataManagerImpl =
                new ScheduleCheckDataManagerImpl_Factory(scheduleCheckNetworking, dataStore);
        this.scheduleCheckDataManager =
                DoubleCheck.provider((Provider) scheduleCheckDataManagerImpl);
        this.scheduleCheckServiceImpl =
                new ScheduleCheckServiceImpl_Factory(scheduleCheckDataManager, currentGroupAndUserServiceProvider);
        this.scheduleCheckService =
                DoubleCheck.provider((Provider) scheduleCheckServiceImpl);
        this.retrofitInviteAdminApi =
                DoubleCheck.provider(new RetrofitApiModule_InviteAdminApiFactory(
                        restAdapter));
        this.inviteAdminApi =
                DoubleCheck.provider(new ApiModule_InviteAdminApiFactory(apiModule, retrofitInviteAdminApi));
        // Groups networking reuses groupsApi from initialize alongside the invite admin API.
        this.groupsNetworkingImpl =
                new GroupsNetworkingImpl_Factory(
                        accessTokenValidator,
                        groupsApi,
                        inviteAdminApi,
                        ConverterFactory_Factory.create(),
                        dataStore);
        this.groupsNetworking =
                DoubleCheck.provider((Provider) groupsNetworkingImpl);
        this.groupsStoreImpl =
                new GroupsStoreImpl_Factory(dataStore);
        this.groupsStore = DoubleCheck.provider((Provider) groupsStoreImpl);
        this.groupsDataManagerImpl =
                new GroupsDataManagerImpl_Factory(groupsNetworking, groupsStore);
        this.groupsDataManager = DoubleCheck.provider((Provider) groupsDataManagerImpl);
        this.groupServiceImplProvider =
                new GroupServiceImpl_Factory(groupsDataManager);
        this.groupServiceProvider = DoubleCheck.provider((Provider) groupServiceImplProvider);
        // Unscoped geocode utility built from the geo provider and the context. The address
        // populator, suggested places and the geocode address utility build on it.
        this.geocodeUtil =
                new GeocoderModule_GeocodeUtilFactory(geocoderModule, geoProviderServiceProvider, context);
        this.placeMatcherServiceImpl =
                new PlaceMatcherServiceImpl_Factory(placeServiceProvider, geospatialMeasurerProvider);
        this.placeMatcherService = DoubleCheck.provider((Provider) placeMatcherServiceImpl);
        // Ten dependencies, including the group, folder and place matcher services and a shared
        // events instance.
        this.scheduleCheckPopupNotification =
                new ScheduleCheckPopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels,
                        groupServiceProvider,
                        folderService,
                        userFinderServiceProvider,
                        geocodeUtil,
                        placeMatcherService,
                        ScheduleAlertsEvents_Factory.InstanceHolder.INSTANCE);
        // Each subscriber service below is paired with one popup notification. All of them are
        // later handed to the event processor.
        this.scheduleCheckEventSubscriberServiceImpl =
                new ScheduleCheckEventSubscriberServiceImpl_Factory(
                        scheduleCheckService,
                        scheduleCheckPopupNotification);
        this.scheduleCheckEventSubscriberService =
                DoubleCheck.provider((Provider) scheduleCheckEventSubscriberServiceImpl);
        this.messagePopupNotification =
                new MessagePopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels);
        this.messageSubscriberServiceImpl =
                new MessageSubscriberServiceImpl_Factory(messagePopupNotification);
        this.messageSubscriberService =
                DoubleCheck.provider((Provider) messageSubscriberServiceImpl);
        this.geofencePopupNotification =
                new GeofencePopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        userFinderServiceProvider,
                        notificationChannels,
                        GeofenceAlertEvents_Factory.InstanceHolder.INSTANCE,
                        feedbackService);
        this.geofenceSubscriberServiceImpl =
                new GeofenceSubscriberServiceImpl_Factory(geofencePopupNotification);
        this.geofenceSubscriberService =
                DoubleCheck.provider((Provider) geofenceSubscriberServiceImpl);
        this.noActionPopupNotification =
                new NoActionPopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels);
        this.noActionSubscriberServiceImpl =
                new NoActionSubscriberServiceImpl_Factory(noActionPopupNotification);
        this.noActionSubscriberService =
                DoubleCheck.provider((Provider) noActionSubscriberServiceImpl);
        // Here the manager comes before the resource provider, unlike the message popup above. The
        // licence and device status popups use this same order.
        this.deviceDetailPopupNotification =
                new DeviceDetailPopupNotification_Factory(
                        context,
                        notificationManager,
                        (Provider) contextResourceProvider,
                        notificationChannels);
        this.deviceDetailSubscriberServiceImpl =
                new DeviceDetailSubscriberServiceImpl_Factory(deviceDetailPopupNotification, folderService);
        this.deviceDetailSubscriberService =
                DoubleCheck.provider((Provider) deviceDetailSubscriberServiceImpl);
        // Contact sync preferences. The sync service in configureBindings takes the same unscoped
        // factory.
        this.provideContactSyncPreferencesProvider =
                new PreferenceFileModule_ProvideContactSyncStoreFactory(preferenceFileModule);
        this.provideRetrofitContactSyncApiProvider =
                DoubleCheck.provider(new RetrofitApiModule_ContactSyncApiFactory(
                        restAdapter));
        this.bindRetrofitContactSyncApiProvider =
                DoubleCheck.provider(new ApiModule_ContactSyncApiFactory(apiModule, provideRetrofitContactSyncApiProvider));
        this.contactSyncStatusNetworkingImplProvider =
                new ContactSyncStatusNetworkingImpl_Factory(bindRetrofitContactSyncApiProvider, accessTokenValidator);
        this.contactSyncStatusNetworkingProvider =
                DoubleCheck.provider((Provider) contactSyncStatusNetworkingImplProvider);
        this.contactSyncStatusDataManagerImplProvider =
                new ContactSyncStatusDataManagerImpl_Factory(provideContactSyncPreferencesProvider, contactSyncStatusNetworkingProvider);
        this.contactSyncStatusDataManagerProvider =
                DoubleCheck.provider((Provider) contactSyncStatusDataManagerImplProvider);
        // The contacts API is built through the contacts package's Retrofit module and the shared
        // Retrofit, then wrapped by the contacts API module.
        this.provideRetrofitContactsApiProvider =
                DoubleCheck.provider(new RetrofitApiModule_ContactsApiFactory(
                        retrofitApiModule2,
                        restAdapter));
        this.bindRetrofitContactsApiProvider =
                DoubleCheck.provider(new ContactsApiModule_ContactsApiFactory(
                        contactsApiModule, provideRetrofitContactsApiProvider));
        this.contactsDataStoreImplProvider =
                new ContactsDataStoreImpl_Factory(dataStore, reactiveStoreProvider);
        this.contactsDataStoreProvider = DoubleCheck.provider((Provider) contactsDataStoreImplProvider);
        // The networking factory stays unscoped and is passed straight to the data manager
        // factory. Only the data manager is memoized.
        this.contactsNetworkingImplProvider =
                new ContactsNetworkingImpl_Factory(bindRetrofitContactsApiProvider, contactsDataStoreProvider, accessTokenValidator);
        this.contactsDataManagerImplProvider =
                new ContactsDataManagerImpl_Factory(contactsNetworkingImplProvider, contactsDataStoreProvider);
        this.contactsDataManagerProvider =
                DoubleCheck.provider((Provider) contactsDataManagerImplProvider);
        this.contactsServiceImplProvider =
                new ContactsServiceImpl_Factory(contactsDataManagerProvider);
        this.contactsService =
                DoubleCheck.provider((Provider) contactsServiceImplProvider);
        this.contactSyncStatusServiceImpl =
                new ContactSyncStatusServiceImpl_Factory(
                        currentGroupAndUserServiceProvider,
                        contactSyncStatusDataManagerProvider,
                        contactsService);
        this.contactSyncStatusService =
                DoubleCheck.provider((Provider) contactSyncStatusServiceImpl);
        this.locationCheckInPreferences =
                new PreferenceFileModule_ProvideLocationCheckInPreferenceStoreFactory(preferenceFileModule);
        this.locationCheckInDataManagerImpl =
                new LocationCheckInDataManagerImpl_Factory(dataStore, locationCheckInPreferences);
        this.locationCheckInDataManager =
                DoubleCheck.provider((Provider) locationCheckInDataManagerImpl);
        this.addressPopulator =
                new AddressPopulator_Factory(geocodeUtil);
        // The last-known location service uses the same shared comparator instance as the location
        // store.
        this.lastKnownLocationServiceImpl =
                new LastKnownLocationServiceImpl_Factory(
                        overviewDataManager,
                        addressPopulator,
                        locationStore,
                        BestLocationComparator_Factory.InstanceHolder.INSTANCE);
        this.lastKnownLocationService =
                DoubleCheck.provider((Provider) lastKnownLocationServiceImpl);
        // Six dependencies, including the location publisher service from the previous step.
        this.localDeviceLocationServiceImpl =
                new LocalDeviceLocationServiceImpl_Factory(
                        currentGroupAndUserServiceProvider,
                        lastKnownLocationService,
                        locationStore,
                        context,
                        locationPublisherService,
                        overviewService);
        this.localDeviceLocationService =
                DoubleCheck.provider((Provider) localDeviceLocationServiceImpl);
        // Placeholder for the history service. The check-in service needs it here, while the
        // history data manager needs the event subscriber from configureBindings. The delegate is
        // set in initializeReceiverProviders.
        this.historyServiceProvider = new DelegateFactory<>();
        // Captures the history placeholder as its last argument.
        this.locationCheckInServiceImpl =
                new LocationCheckInServiceImpl_Factory(
                        locationCheckInDataManager,
                        localDeviceLocationService,
                        eventPublisher,
                        currentGroupAndUserServiceProvider,
                        overviewService, historyServiceProvider);
        this.locationCheckInService =
                DoubleCheck.provider((Provider) locationCheckInServiceImpl);
        // The check-in popup uses the check-in service built just above.
        this.checkinPopupNotification =
                new CheckinPopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels,
                        userFinderServiceProvider,
                        locationCheckInService,
                        LocationCheckInEvents_Factory.InstanceHolder.INSTANCE);
        this.checkinEventSubscriberServiceImpl =
                new CheckinEventSubscriberServiceImpl_Factory(checkinPopupNotification);
        this.checkinEventSubscriberService =
                DoubleCheck.provider((Provider) checkinEventSubscriberServiceImpl);
        // The raw user notifications API goes in userNotificationsApi and the wrapped one in
        // userNotificationsApiProvider. The noteworthy events initializer reads the wrapped one.
        this.userNotificationsApi =
                DoubleCheck.provider(new RetrofitApiModule_UserNotificationsApiFactory(
                        restAdapter));
        this.userNotificationsApiProvider =
                DoubleCheck.provider(new ApiModule_UserNotificationsApiFactory(
                        apiModule,
                        userNotificationsApi));
        this.userNotificationsNetworkingImpl =
                new UserNotificationsNetworkingImpl_Factory(
                        accessTokenValidator,
                        userNotificationsApiProvider,
                        ConverterFactory_Factory.create());
        this.userNotificationsNetworking =
                DoubleCheck.provider((Provider) userNotificationsNetworkingImpl);
        this.userNotificationsDataManagerImpl =
                new UserNotificationsDataManagerImpl_Factory(
                        userNotificationsNetworking,
                        dataStore,
                        reactiveStoreProvider);
        this.userNotificationsDataManagerProvider =
                DoubleCheck.provider((Provider) userNotificationsDataManagerImpl);
        this.userNotificationsServiceImpl =
                new UserNotificationsServiceImpl_Factory(userNotificationsDataManagerProvider, currentGroupAndUserServiceProvider);
        this.userNotificationsServiceProvider =
                DoubleCheck.provider((Provider) userNotificationsServiceImpl);
        this.maliciousSiteVisitedNotification =
                new MaliciousSiteVisitedNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels);
        this.maliciousSiteVisitedSubscriberServiceImpl =
                new MaliciousSiteVisitedSubscriberServiceImpl_Factory(maliciousSiteVisitedNotification);
        this.maliciousSiteVisitedSubscriberService =
                DoubleCheck.provider((Provider) maliciousSiteVisitedSubscriberServiceImpl);
        this.scoutConnectionStatusPopupNotification =
                new ScoutConnectionStatusPopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels);
        this.scoutConnectionStatusSubscriberServiceImpl =
                new ScoutConnectionStatusSubscriberServiceImpl_Factory(
                        scoutConnectionStatusPopupNotification);
        this.scoutConnectionStatusSubscriberService =
                DoubleCheck.provider((Provider) scoutConnectionStatusSubscriberServiceImpl);
        this.licenceExpirationPopupNotification =
                new LicenceExpirationPopupNotification_Factory(
                        context,
                        notificationManager,
                        (Provider) contextResourceProvider,
                        notificationChannels);
        this.licenseExpirationSubscriberServiceImpl =
                new LicenseExpirationSubscriberServiceImpl_Factory(
                        licenceExpirationPopupNotification);
        this.licenseExpirationSubscriberService =
                DoubleCheck.provider((Provider) licenseExpirationSubscriberServiceImpl);
        this.deviceStatusChangePopupNotification =
                new DeviceStatusChangePopupNotification_Factory(
                        context,
                        notificationManager,
                        (Provider) contextResourceProvider,
                        notificationChannels);
        this.deviceStatusChangeSubscriberServiceImpl =
                new DeviceStatusChangeSubscriberServiceImpl_Factory(
                        deviceStatusChangePopupNotification);
        this.deviceStatusChangeSubscriberService =
                DoubleCheck.provider((Provider) deviceStatusChangeSubscriberServiceImpl);
        // The edit-user service is memoized and shared by the user service and the
        // add-family-member service.
        this.editUserServiceImpl =
                new EditUserServiceImpl_Factory(userDataManager);
        this.editUserServiceProvider =
                DoubleCheck.provider((Provider) editUserServiceImpl);
        this.userServiceImplProvider =
                new UserServiceImpl_Factory(userDataManager, editUserServiceProvider);
        this.userServiceProvider = DoubleCheck.provider((Provider) userServiceImplProvider);
        this.providePickMeUpPreferencesProvider =
                new PreferenceFileModule_ProvidePickMeUpLocationSharingStoreFactory(preferenceFileModule);
        this.provideRetrofitPickMeUpApiProvider =
                DoubleCheck.provider(new RetrofitApiModule_PickMeUpApiFactory(
                        restAdapter));
        this.bindRetrofitPickMeUpApiProvider =
                DoubleCheck.provider(new ApiModule_PickMeUpApiFactory(apiModule, provideRetrofitPickMeUpApiProvider));
        this.pickMeUpNetworkingImplProvider =
                new PickMeUpNetworkingImpl_Factory(
                        accessTokenValidator,
                        bindRetrofitPickMeUpApiProvider,
                        ConverterFactory_Factory.create());
        this.pickMeUpNetworkingProvider =
                DoubleCheck.provider((Provider) pickMeUpNetworkingImplProvider);
        // The pick-me-up data manager persists through its own preferences and the shared location
        // store.
        this.pickMeUpDataManagerImplProvider =
                new PickMeUpDataManagerImpl_Factory(
                        providePickMeUpPreferencesProvider,
                        locationStore,
                        pickMeUpNetworkingProvider,
                        currentGroupAndUserServiceProvider);
        this.pickMeUpDataManagerProvider =
                DoubleCheck.provider((Provider) pickMeUpDataManagerImplProvider);
        this.filterSortUserServiceImplProvider =
                new FilterSortUserServiceImpl_Factory(currentGroupAndUserServiceProvider);
        this.filterSortUserServiceProvider =
                DoubleCheck.provider((Provider) filterSortUserServiceImplProvider);
        // Five dependencies, including filterSortUserServiceProvider, wired just above.
        this.pickMeUpServiceImplProvider =
                new PickMeUpServiceImpl_Factory(
                        meService,
                        pickMeUpDataManagerProvider,
                        currentGroupAndUserServiceProvider,
                        userFinderServiceProvider,
                        filterSortUserServiceProvider);
        this.pickMeUpServiceProvider =
                DoubleCheck.provider((Provider) pickMeUpServiceImplProvider);
    }

  /**
   * Creates the providers for pub/sub events, contacts, phone activity, navigation, location and place services.
   */
  public final void configureBindings(ApiModule apiModuleParam, ServicesModule servicesModuleParam,
      GeocoderModule geocoderModuleParam, NavigationModule navigationModuleParam,
      ContactsApiModule contactsApiModuleParam,
      com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule retrofitApiModuleParam,
      AvailableResourceLanguagesModule availableResourceLanguagesModuleParam) {
    pickMeUpLocationPublisherServiceImplProvider = PickMeUpLocationPublisherServiceImpl_Factory.create(pickMeUpServiceProvider, currentGroupAndUserServiceProvider, meService, recentlySentLocationCache, locationPublisherUtil);
    pickMeUpLocationPublisherService = DoubleCheck.provider((Provider) pickMeUpLocationPublisherServiceImplProvider);
    geocodeAddressUtil = new GeocoderModule_GeocodeAddressUtilFactory(geocoderModuleParam, context, geocodeUtil);
    // Unscoped processor with nine dependencies, read by the event processor.
    pickMeUpEventProcessor = PickMeUpEventProcessor_Factory.create(context, notificationManager, notificationChannels, (Provider) contextResourceProvider, userServiceProvider, pickMeUpServiceProvider, pickMeUpLocationPublisherService, geocodeAddressUtil, PickMeUpEvents_Factory.create());
    retrofitDataExportApi = DoubleCheck.provider(RetrofitApiModule_DataExportApiFactory.create(restAdapter));
    dataExportApi = DoubleCheck.provider(ApiModule_DataExportApiFactory.create(apiModuleParam, retrofitDataExportApi));
    exportDeletePersonalDataNetworkingImpl = ExportDeletePersonalDataNetworkingImpl_Factory.create(dataExportApi, tokensStore);
    exportDeletePersonalDataNetworking = DoubleCheck.provider((Provider) exportDeletePersonalDataNetworkingImpl);
    exportDeletePersonalDataDataManagerImpl = ExportDeletePersonalDataDataManagerImpl_Factory.create(currentGroupAndUserServiceProvider, exportDeletePersonalDataNetworking);
    exportDeletePersonalDataDataManager = DoubleCheck.provider((Provider) exportDeletePersonalDataDataManagerImpl);
    // Memoized directly in its *Impl field. The event processor and
    // getExportDeletePersonalDataService share it.
    exportDeletePersonalDataServiceImpl = DoubleCheck.provider(ExportDeletePersonalDataServiceImpl_Factory.create(exportDeletePersonalDataDataManager, context, notificationManager, notificationChannels));
    manualDhcpPopupNotification = ManualDhcpPopupNotification_Factory.create(context, notificationManager, (Provider) contextResourceProvider, notificationChannels);
    manualDhcpSubscriberServiceImpl = ManualDhcpSubscriberServiceImpl_Factory.create(manualDhcpPopupNotification);
    manualDhcpSubscriberService = DoubleCheck.provider((Provider) manualDhcpSubscriberServiceImpl);
    // Memoized event processor with 32 dependencies, covering every subscriber service wired in
    // the previous step. All of them must be assigned before this line.
    eventProcessor = DoubleCheck.provider(EventProcessor_Factory.create(SetFactory.empty(), BannerStatusStore_Factory.create(), locationPublisherService, scheduleCheckEventSubscriberService, messageSubscriberService, geofenceSubscriberService, geofencePublisherServiceProvider, overviewService, accessTokenValidator, enrollmentStateManager, noActionSubscriberService, deviceDetailSubscriberService, locationStore, GeofenceAlertEvents_Factory.create(), locationAnalytics, folderService, contactSyncStatusService, checkinEventSubscriberService, currentGroupAndUserServiceProvider, meService, userNotificationsServiceProvider, maliciousSiteVisitedSubscriberService, scoutConnectionStatusSubscriberService, licenseExpirationSubscriberService, deviceStatusChangeSubscriberService, pickMeUpEventProcessor, locationStateChangedReceiver, (Provider) exportDeletePersonalDataServiceImpl, manualDhcpSubscriberService, analyticsPropertiesService, activationFlagsServiceProvider, webAppUpdatedConsentsService));
    // Unscoped message listener that forwards to the memoized event processor. The event
    // subscriber receives it.
    eventMessageListener = EventMessageListener_Factory.create(currentUserDataManager, ConverterFactory_Factory.create(), pubNubCryptoService, eventProcessor, locationStore, analyticsPropertiesService, locationAnalytics);
    connectionHelperProvider = ConnectionHelper_Factory.create(parentPubNubGatewayProvider);
    pubNubChannelAndTokenListenerProvider = PubNubChannelAndTokenListener_Factory.create(connectionHelperProvider);
    // The event subscriber uses the parent gateway, the presence subscriber, the overview and me
    // data managers, the message listener and the channel/token listener.
    eventSubscriberImplProvider = EventSubscriberImpl_Factory.create(parentPubNubGatewayProvider, presenceSubscriberProvider, overviewDataManager, meDataManager, eventMessageListener, pubNubChannelAndTokenListenerProvider);
    eventSubscriber = DoubleCheck.provider((Provider) eventSubscriberImplProvider);
    verizonSignInHandler = VerizonSignInHandler_Factory.create(overviewService, locationStateUpdateService, currentGroupAndUserServiceProvider, eventSubscriber);
    // Closes the sign-in placeholder from wireDependencies.
    DelegateFactory.setDelegate(signInHandler, DoubleCheck.provider((Provider) verizonSignInHandler));
    DoubleCheck.provider(NoOpUserUuidProvider_Factory.create());
    timezonesListServiceImplProvider = DoubleCheck.provider((Provider) TimezonesListServiceImpl_Factory.create(context));
    availableResourceLanguages = DoubleCheck.provider(AvailableResourceLanguagesModule_BindAvailableReourceLanguagesFactory.create(availableResourceLanguagesModuleParam));
    bottomNavigationItemMapper = DoubleCheck.provider((Provider) NoOpBottomNavigationItemMapper_Factory.create());
    endpointProtectionService = DoubleCheck.provider((Provider) NoOpEndpointProtectionService_Factory.create());
    isRouterPairingNeededService = DoubleCheck.provider((Provider) NoOpIsRouterPairingNeededService_Factory.create());
    DoubleCheck.provider(NoOpHomeNetworkDebugService_Factory.create());
    // Login state depends on the tokens, admin and pending logout services.
    loginStateServiceImpl = LoginStateServiceImpl_Factory.create(tokensStore, adminService, pendingLogoutService);
    loginStateService = DoubleCheck.provider((Provider) loginStateServiceImpl);
    featuresServiceImpl = FeaturesServiceImpl_Factory.create(meDataManager);
    featuresService = DoubleCheck.provider((Provider) featuresServiceImpl);
    // The contact delete API uses the contacts package's Retrofit module passed to this method.
    contactDeleteApiFactory = DoubleCheck.provider(RetrofitApiModule_ContactDeleteApiApiFactory.create(retrofitApiModuleParam, restAdapter));
    contactDeleteApi = DoubleCheck.provider(ContactsApiModule_ContactDeleteApiFactory.create(contactsApiModuleParam, contactDeleteApiFactory));
    usageControlsContactsNetworkingImpl = UsageControlsContactsNetworkingImpl_Factory.create(usageControlsApiProvider, contactDeleteApi, accessTokenValidator);
    usageControlsContactsDataManagerImpl = UsageControlsContactsDataManagerImpl_Factory.create(usageControlsContactsNetworkingImpl);
    usageControlsContactsDataManager = DoubleCheck.provider((Provider) usageControlsContactsDataManagerImpl);
    usageControlsContactsServiceImpl = UsageControlsContactsServiceImpl_Factory.create(usageControlsContactsDataManager);
    usageControlsContactsService = DoubleCheck.provider((Provider) usageControlsContactsServiceImpl);
    phoneContactServiceImpl = PhoneContactServiceImpl_Factory.create(context);
    phoneContactServiceProvider = DoubleCheck.provider((Provider) phoneContactServiceImpl);
    // The contact sync service reads the same unscoped contact sync preferences factory as the
    // sync status data manager.
    contactSyncServiceImplProvider = ContactSyncServiceImpl_Factory.create(currentGroupAndUserServiceProvider, provideContactSyncPreferencesProvider, contactsService, phoneContactServiceProvider);
    contactSyncServiceProvider = DoubleCheck.provider((Provider) contactSyncServiceImplProvider);
    provideRetrofitPhoneActivityApiProvider = DoubleCheck.provider(RetrofitApiModule_PhoneActivityApiFactory.create(restAdapter));
    bindRetrofitPhoneActivityApiProvider = DoubleCheck.provider(ApiModule_PhoneActivityApiFactory.create(apiModuleParam, provideRetrofitPhoneActivityApiProvider));
    phoneActivityNetworkingImplProvider = PhoneActivityNetworkingImpl_Factory.create(accessTokenValidator, bindRetrofitPhoneActivityApiProvider);
    phoneActivityNetworkingProvider = DoubleCheck.provider((Provider) phoneActivityNetworkingImplProvider);
    phoneActivityDataManagerImplProvider = PhoneActivityDataManagerImpl_Factory.create(phoneActivityNetworkingProvider);
    phoneActivityDataManagerProvider = DoubleCheck.provider((Provider) phoneActivityDataManagerImplProvider);
    phoneActivityServiceImplProvider = PhoneActivityServiceImpl_Factory.create(phoneActivityDataManagerProvider);
    phoneActivityServiceProvider = DoubleCheck.provider((Provider) phoneActivityServiceImplProvider);
    firstSeenServiceProvider = DoubleCheck.provider((Provider) FirstSeenServiceImpl_Factory.create());
    // Six dependencies. The premium placeholder was closed in the second step, so it is already
    // usable.
    onboardingActionServiceImplProvider = OnboardingActionServiceImpl_Factory.create(currentGroupAndUserServiceProvider, enrollmentStateManager, firstSeenServiceProvider, premiumServiceProvider, meService, aBExperimentServiceProvider);
    onboardingActionServiceProvider = DoubleCheck.provider((Provider) onboardingActionServiceImplProvider);
    pushNotificationActionHandlerProvider = PushNotificationActionHandler_Factory.create(AppUpdateEvents_Factory.create(), ScheduleAlertsEvents_Factory.create());
    parentProhibitedCountriesBlockActionHandler = ParentProhibitedCountriesBlockActionHandler_Factory.create(logoutHandler);
    // builder(16, 0) reserves space for 16 single providers and no collection providers, and the
    // 16 addProvider calls match that count.
    actionHandlerSet = SetFactory.<ActionHandler>builder(16, 0).addProvider(SplashActionHandler_Factory.create()).addProvider(MoreInfoActionHandler_Factory.create()).addProvider(DashboardActionHandler_Factory.create()).addProvider(MapActionHandler_Factory.create()).addProvider(ScreenTimeActionHandler_Factory.create()).addProvider(AppControlsActionHandler_Factory.create()).addProvider(SettingsActionHandler_Factory.create()).addProvider(TimeLimitsActionsHandler_Factory.create()).addProvider(PlacesActionHandler_Factory.create()).addProvider(ScheduleCheckActionHandler_Factory.create()).addProvider(pushNotificationActionHandlerProvider).addProvider(AddFamilyActionHandler_Factory.create()).addProvider(WebAppActionHandler_Factory.create()).addProvider(NoteworthyEventsActionHandler_Factory.create()).addProvider(DefaultDeepLinkActionHandler_Factory.create()).addProvider(parentProhibitedCountriesBlockActionHandler).build();
    parentPushNotificationActionHandler = ParentPushNotificationActionHandler_Factory.create(PickMeUpEvents_Factory.create());
    // builder(14, 0) matches the 14 addProvider calls. The first handler is the parent push
    // notification handler.
    actionHandlerSetAlt = SetFactory.<ActionHandler>builder(14, 0).addProvider(parentPushNotificationActionHandler).addProvider(VerizonParentSettingsActionHandler_Factory.create()).addProvider(VerizonSignInActionHandler_Factory.create()).addProvider(VerizonAppControlsActionHandler_Factory.create()).addProvider(OnboardingWizardActionHandler_Factory.create()).addProvider(VerizonE911ActionHandler_Factory.create()).addProvider(VerizonLocationAlertsActionHandler_Factory.create()).addProvider(LimitsActionsHandler_Factory.create()).addProvider(VerizonPlacesActionHandler_Factory.create()).addProvider(VerizonDashboardActionHandler_Factory.create()).addProvider(VerizonTimeLimitsActionHandler_Factory.create()).addProvider(FamilyOnboardingWizardActionHandler_Factory.create()).addProvider(VerizonDeepLinkActionHandler_Factory.create()).addProvider(VerizonParentContactSyncActionHandler_Factory.create()).build();
    // The navigator starts as a delegate because the pending action listener needs it before it is built.
    navigator = new DelegateFactory<>();
    // Receives the navigator placeholder, which is why the navigator must be a DelegateFactory.
    pendingActionListener = PendingActionListener_Factory.create(context, navigator);
    // Closes the navigator placeholder with a memoized navigator built from both handler sets, the
    // pending action listener and the action listener factory.
    DelegateFactory.setDelegate(navigator, DoubleCheck.provider(NavigationModule_ProvideNavigatorFactory.create(navigationModuleParam, actionHandlerSet, actionHandlerSetAlt, pendingActionListener, ActionListenerImpl_Factory.create())));
    attributionUtils = DoubleCheck.provider((Provider) VerizonAttributionUtilsImpl_Factory.create());
    signUpDataStoreImpl = SignUpDataStoreImpl_Factory.create(dataStore);
    DoubleCheck.provider(signUpDataStoreImpl);
    // The pending auth store is used by the emails data manager in the last step.
    pendingAuthDataStoreImpl = PendingAuthDataStoreImpl_Factory.create(dataStore);
    pendingAuthDataStore = DoubleCheck.provider((Provider) pendingAuthDataStoreImpl);
    lastKnownLocationSettingsServiceImpl = LastKnownLocationSettingsServiceImpl_Factory.create(overviewDataManager, currentGroupAndUserServiceProvider);
    lastKnownLocationSettingsService = DoubleCheck.provider((Provider) lastKnownLocationSettingsServiceImpl);
    // The location subscription and location state subscriber services need the event subscriber
    // assigned above.
    locationSubscriptionServiceImpl = LocationSubscriptionServiceImpl_Factory.create(eventSubscriber, addressPopulator, locationStore);
    locationSubscriberService = DoubleCheck.provider((Provider) locationSubscriptionServiceImpl);
    locationStateSubscriberServiceImpl = LocationStateSubscriberServiceImpl_Factory.create(eventSubscriber, lastKnownLocationSettingsService, currentGroupAndUserServiceProvider);
    locationStateSubscriberService = DoubleCheck.provider((Provider) locationStateSubscriberServiceImpl);
    // Here locateApi holds the raw API and provideLocateApiProvider holds the wrap. Location
    // request networking in the next step reads the wrapped one.
    locateApi = DoubleCheck.provider(RetrofitApiModule_LocateApiFactory.create(restAdapter));
    provideLocateApiProvider = DoubleCheck.provider(ApiModule_LocateApiFactory.create(apiModuleParam, locateApi));
    networkLocateNetworkingImpl = NetworkLocateNetworkingImpl_Factory.create(accessTokenValidator, provideLocateApiProvider);
    networkLocateNetworking = DoubleCheck.provider((Provider) networkLocateNetworkingImpl);
    networkLocateDataManagerImpl = NetworkLocateDataManagerImpl_Factory.create(networkLocateNetworking);
    networkLocateDataManager = DoubleCheck.provider((Provider) networkLocateDataManagerImpl);
    networkLocateServiceImpl = NetworkLocateServiceImpl_Factory.create(networkLocateDataManager, currentUserDataManager, overviewDataManager);
    networkLocateService = DoubleCheck.provider((Provider) networkLocateServiceImpl);
    onAppUpdatePopUpNotification = OnAppUpdatePopUpNotification_Factory.create(context, (Provider) contextResourceProvider, notificationManager, notificationChannels);
    appUpdateNotifierImpl = AppUpdateNotifierImpl_Factory.create(AppUpdateEvents_Factory.create(), onAppUpdatePopUpNotification);
    appUpdateNotifier = DoubleCheck.provider((Provider) appUpdateNotifierImpl);
    geofenceEventFilter = DoubleCheck.provider(new ServicesModule_GeofenceEventFilterFactory(servicesModuleParam, context));
    // Managed users networking is memoized directly and reuses the groups API.
    managedUsersNetworkingImpl = DoubleCheck.provider(ManagedUsersNetworkingImpl_Factory.create(accessTokenValidator, groupsApi, ConverterFactory_Factory.create(), dataStore));
    managedUsersDataManagerImpl = ManagedUsersDataManagerImpl_Factory.create((Provider) managedUsersNetworkingImpl, dataStore, folderDataManager);
    // The user creation service is memoized over an unscoped data manager factory passed as a raw
    // Provider.
    verizonUserCreationService = DoubleCheck.provider((Provider) VerizonUserCreationService_Factory.create(currentGroupAndUserServiceProvider, (Provider) managedUsersDataManagerImpl));
    placeSuggestionsApiFactory = DoubleCheck.provider(RetrofitApiModule_PlaceSuggestionsApiFactory.create(restAdapter));
    placeSuggestionsApi = DoubleCheck.provider(ApiModule_PlaceSuggestionsApiFactory.create(apiModuleParam, placeSuggestionsApiFactory));
    suggestedPlacesNetworkingImpl = SuggestedPlacesNetworkingImpl_Factory.create(accessTokenValidator, placeSuggestionsApi, ConverterFactory_Factory.create());
    suggestedPlacesNetworking = DoubleCheck.provider((Provider) suggestedPlacesNetworkingImpl);
    // The suggested places data manager uses the geocode utility and a place suggestion store
    // factory.
    suggestedPlacesDataManagerImpl = SuggestedPlacesDataManagerImpl_Factory.create(suggestedPlacesNetworking, geocodeUtil, dataStore, PlaceSuggestionStore_Factory.create());
    suggestedPlacesDataManager = DoubleCheck.provider((Provider) suggestedPlacesDataManagerImpl);
    suggestedPlaceServiceImplProvider = SuggestedPlaceServiceImpl_Factory.create(suggestedPlacesDataManager);
    suggestedPlaceServiceProvider = DoubleCheck.provider((Provider) suggestedPlaceServiceImplProvider);
    provideRetrofitHistoryApiProvider = DoubleCheck.provider(RetrofitApiModule_HistoryApiFactory.create(restAdapter));
    bindRetrofitHistoryApiProvider = DoubleCheck.provider(ApiModule_HistoryApiFactory.create(apiModuleParam, provideRetrofitHistoryApiProvider));
    // The history networking factory is created here and memoized at the start of the next step.
    historyNetworkingImplProvider = HistoryNetworkingImpl_Factory.create(accessTokenValidator, bindRetrofitHistoryApiProvider, ConverterFactory_Factory.create());
  }

    // Wires the history, receiver, notification settings, upgrade config, categories, policies,
    // screen time report, mobile billing and location request providers.
    public final void initializeReceiverProviders(ApiModule apiModule, ServicesModule servicesModule, DataStoresModule dataStoresModule, SdkReceiversModule sdkReceiversModule) {
        // Memoizes the history networking factory from configureBindings.
        this.historyNetworkingProvider = DoubleCheck.provider((Provider) historyNetworkingImplProvider);
        // Locals in this method copy fields, and some share field names. Once such a local is
        // declared, the bare name refers to the local until the method ends, so assignments to the
        // field must use this.
        Provider<HistoryNetworking> historyNetworkingProvider = this.historyNetworkingProvider;
        Provider<IDataStore> dataStoreProvider = this.dataStore;
        Provider<ReactiveStore> reactiveStoreProvider = this.reactiveStoreProvider;
        Provider<EventSubscriber> eventSubscriberProvider = this.eventSubscriber;
        Provider<LocationStore> locationStoreProvider = locationStore;
        // The history data manager needs the event subscriber built in configureBindings, which is
        // why the history chain sits here.
        historyDataManagerImplProvider = new HistoryDataManagerImpl_Factory(historyNetworkingProvider, dataStoreProvider, reactiveStoreProvider, eventSubscriberProvider, locationStoreProvider);
        this.historyDataManagerProvider = DoubleCheck.provider((Provider) historyDataManagerImplProvider);
        Provider<HistoryDataManager> historyDataManagerProvider = this.historyDataManagerProvider;
        historyServiceImplProvider = new HistoryServiceImpl_Factory(historyDataManagerProvider);
        // Closes the history placeholder. The check-in service and the check-in record service
        // resolve through it.
        DelegateFactory.setDelegate(this.historyServiceProvider, DoubleCheck.provider((Provider) historyServiceImplProvider));
        Provider<DnsActivityDataProvider> dnsActivityDataProviderProvider = this.dnsActivityDataProvider;
        dnsActivityServiceImplProvider = new DnsActivityServiceImpl_Factory(dnsActivityDataProviderProvider);
        dnsActivityServiceProvider = DoubleCheck.provider((Provider) dnsActivityServiceImplProvider);
        Provider<AdminInfoDataManager> adminInfoDataManagerProvider = this.adminInfoDataManager;
        Provider<OverviewDataManager> overviewDataManagerProvider = this.overviewDataManager;
        locateAbilityServiceImplProvider = new LocateAbilityServiceImpl_Factory(adminInfoDataManagerProvider, overviewDataManagerProvider);
        locateAbilityServiceProvider = DoubleCheck.provider((Provider) locateAbilityServiceImplProvider);
        Provider<Context> contextProvider = this.context;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider = this.currentGroupAndUserServiceProvider;
        Provider<EventSubscriber> eventSubscriberProvider2 = this.eventSubscriber;
        Provider<EventPublisher> eventPublisherProvider = this.eventPublisher;
        Provider<OverviewDataManager> overviewDataManagerProvider2 = this.overviewDataManager;
        Provider<MeService> meServiceProvider = meService;
        Provider<FolderService> folderServiceProvider = this.folderService;
        Provider<AdminService> adminServiceProvider = this.adminService;
        // The battery service takes eight providers, including both the event subscriber and the
        // event publisher.
        batteryServiceImplProvider = new BatteryServiceImpl_Factory(contextProvider, currentGroupAndUserServiceProvider, eventSubscriberProvider2, eventPublisherProvider, overviewDataManagerProvider2, meServiceProvider, folderServiceProvider, adminServiceProvider);
        batteryService = DoubleCheck.provider((Provider) batteryServiceImplProvider);
        sharedPreferenceStore = DoubleCheck.provider((Provider) SharedPreferenceStoreImpl_Factory.InstanceHolder.INSTANCE);
        Provider<SharedPreferenceStore> sharedPreferenceStoreProvider = sharedPreferenceStore;
        userInteractionPersistenceServiceImpl = new UserInteractionPersistenceServiceImpl_Factory(sharedPreferenceStoreProvider);
        userInteractionPersistenceService = DoubleCheck.provider((Provider) userInteractionPersistenceServiceImpl);
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider2 = this.currentGroupAndUserServiceProvider;
        webAppDialogServiceImpl = new WebAppDialogServiceImpl_Factory(currentGroupAndUserServiceProvider2);
        webAppDialogService = DoubleCheck.provider((Provider) webAppDialogServiceImpl);
        DoubleCheck.provider(ChildDashboardPreferencesStoreImpl_Factory.InstanceHolder.INSTANCE);
        // Each receiver info factory is unscoped and asks the receivers module on every get().
        broadcastReceiverInfo = new SdkReceiversModule_GenerateBatteryLevelReceiverDataFactory(sdkReceiversModule);
        broadcastReceiverInfoAlt = new SdkReceiversModule_GenerateLocationEventReceiverDataFactory(sdkReceiversModule);
        broadcastReceiverInfoAlt2 = new SdkReceiversModule_GenerateGeofenceEventReceiverDataFactory(sdkReceiversModule);
        // Three receiver-info providers are added to setBuilder below, in the order battery
        // level, location event, geofence event. Any further receiver must have its provider added
        // here before setBuilder.build() builds the set provider.
        SetFactory.Builder<BroadcastReceiverInfo> setBuilder = SetFactory.builder(3, 0);
        Provider<BroadcastReceiverInfo> batteryLevelReceiverInfoProvider = broadcastReceiverInfo;
        setBuilder.addProvider(batteryLevelReceiverInfoProvider);
        Provider<BroadcastReceiverInfo> broadcastReceiverInfoAltProvider = broadcastReceiverInfoAlt;
        setBuilder.addProvider(broadcastReceiverInfoAltProvider);
        Provider<BroadcastReceiverInfo> broadcastReceiverInfoAlt2Provider = broadcastReceiverInfoAlt2;
        setBuilder.addProvider(broadcastReceiverInfoAlt2Provider);
        // build() makes a provider of a set. Each call to its get() invokes the three receiver
        // providers again.
        broadcastReceiverInfoSet = setBuilder.build();
        Provider<Set<BroadcastReceiverInfo>> broadcastReceiverInfoSetProvider = broadcastReceiverInfoSet;
        // The registrar receives the set provider, not the individual receiver providers. It
        // therefore sees exactly what was added to setBuilder above.
        receiverRegistrarImpl = new ReceiverRegistrarImpl_Factory(broadcastReceiverInfoSetProvider);
        receiverRegistrar = DoubleCheck.provider((Provider) receiverRegistrarImpl);
        Provider<CurrentGroupDataManager> currentGroupDataManagerProvider = this.currentGroupDataManager;
        Provider<ControlsService> controlsServiceProvider = this.controlsService;
        // Unlike most services here, onboardingServiceImpl holds the DoubleCheck.provider result itself rather
        // than the bare *_Factory. Code that expects a factory instance in an *Impl field will not
        // find one for onboarding or pause internet.
        onboardingServiceImpl = DoubleCheck.provider(new OnboardingServiceImpl_Factory(currentGroupDataManagerProvider, controlsServiceProvider));
        Provider<CurrentGroupDataManager> currentGroupDataManagerProvider2 = this.currentGroupDataManager;
        Provider<ControlsService> controlsServiceProvider2 = this.controlsService;
        Provider<FolderService> folderServiceProvider2 = this.folderService;
        // The pause internet service, like onboarding, is memoized directly in its *Impl field.
        pauseInternetServiceImpl = DoubleCheck.provider(new PauseInternetServiceImpl_Factory(currentGroupDataManagerProvider2, controlsServiceProvider2, folderServiceProvider2));
        Provider<Retrofit> e0DependencyProvider = this.restAdapter;
        // The raw notification settings API goes in notificationSettingsApi and the wrapped form
        // in notificationSettingsApiProvider.
        this.notificationSettingsApi = DoubleCheck.provider(new RetrofitApiModule_NotificationSettingsApiFactory(e0DependencyProvider));
        Provider<NotificationSettingsApi> notificationSettingsApiProvider = this.notificationSettingsApi;
        this.notificationSettingsApiProvider = DoubleCheck.provider(new ApiModule_NotificationSettingsApiFactory(apiModule, notificationSettingsApiProvider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider = this.accessTokenValidator;
        Provider<NotificationSettingsApi> notificationSettingsApi2Provider = this.notificationSettingsApiProvider;
        notificationSettingsNetworkingImpl = new NotificationSettingsNetworkingImpl_Factory(accessTokenValidatorProvider, notificationSettingsApi2Provider);
        this.notificationSettingsNetworking = DoubleCheck.provider((Provider) notificationSettingsNetworkingImpl);
        Provider<NotificationSettingsNetworking> notificationSettingsNetworkingProvider = this.notificationSettingsNetworking;
        Provider<IDataStore> dataStoreProvider2 = this.dataStore;
        notificationSettingsDataManagerImpl = new NotificationSettingsDataManagerImpl_Factory(notificationSettingsNetworkingProvider, dataStoreProvider2);
        this.notificationSettingsDataManager = DoubleCheck.provider((Provider) notificationSettingsDataManagerImpl);
        Provider<NotificationSettingsDataManager> notificationSettingsDataManagerProvider = this.notificationSettingsDataManager;
        notificationSettingsServiceImpl = new NotificationSettingsServiceImpl_Factory(notificationSettingsDataManagerProvider);
        notificationSettingsService = DoubleCheck.provider((Provider) notificationSettingsServiceImpl);
        suggestedUpgradeService = DoubleCheck.provider((Provider) SuggestedUpgradeServiceImpl_Factory.InstanceHolder.INSTANCE);
        Provider<Retrofit> e0DependencyProvider2 = this.restAdapter;
        this.upgradeConfigApi = DoubleCheck.provider(new RetrofitApiModule_UpgradeConfigApiFactory(e0DependencyProvider2));
        Provider<UpgradeConfigApi> upgradeConfigApiProvider = this.upgradeConfigApi;
        this.upgradeConfigApiProvider = DoubleCheck.provider(new ApiModule_UpgradeConfigApiFactory(apiModule, upgradeConfigApiProvider));
        Provider<UpgradeConfigApi> upgradeConfigApi2Provider = this.upgradeConfigApiProvider;
        upgradeConfigNetworkingImpl = new UpgradeConfigNetworkingImpl_Factory(upgradeConfigApi2Provider);
        this.upgradeConfigNetworkingProvider = DoubleCheck.provider((Provider) upgradeConfigNetworkingImpl);
        Provider<UpgradeConfigNetworking> upgradeConfigNetworkingProvider = this.upgradeConfigNetworkingProvider;
        upgradeConfigDataManagerImpl = new UpgradeConfigDataManagerImpl_Factory(upgradeConfigNetworkingProvider);
        this.upgradeConfigDataManager = DoubleCheck.provider((Provider) upgradeConfigDataManagerImpl);
        Provider<UpgradeConfigDataManager> upgradeConfigDataManagerProvider = this.upgradeConfigDataManager;
        Provider<ContextResourceProvider> contextResourceProviderProvider = this.contextResourceProvider;
        Provider<String> stringValueProvider = this.appVersionName;
        // The upgrade config service receives the resource provider as a raw Provider, plus the
        // unscoped version name.
        upgradeConfigServiceImpl = new UpgradeConfigServiceImpl_Factory(upgradeConfigDataManagerProvider, (Provider) contextResourceProviderProvider, stringValueProvider);
        upgradeConfigService = DoubleCheck.provider((Provider) upgradeConfigServiceImpl);
        Provider<CurrentGroupDataManager> currentGroupDataManagerProvider3 = this.currentGroupDataManager;
        Provider<IDataStore> dataStoreProvider3 = this.dataStore;
        activeUserServiceImpl = new ActiveUserServiceImpl_Factory(currentGroupDataManagerProvider3, dataStoreProvider3);
        DoubleCheck.provider(activeUserServiceImpl);
        Provider<Application> applicationProvider = this.application;
        Provider<AuthenticationService> authenticationServiceProvider = this.authenticationServiceProvider;
        // This listener takes the application and the authentication service.
        badRealmStateListenerImpl = new BadRealmStateListenerImpl_Factory(applicationProvider, authenticationServiceProvider);
        badRealmStateListener = DoubleCheck.provider((Provider) badRealmStateListenerImpl);
        Provider<SingleDeviceService> singleDeviceServiceProvider = this.singleDeviceServiceProvider;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider3 = this.currentGroupAndUserServiceProvider;
        Provider<UserFinderService> userFinderServiceProvider = this.userFinderServiceProvider;
        Provider<EnrollmentStateManager> enrollmentStateManagerProvider = this.enrollmentStateManager;
        // The pair-all service combines the single-device, current group and user, user finder and
        // enrollment services.
        pairAllServiceImpl = new PairAllServiceImpl_Factory(singleDeviceServiceProvider, currentGroupAndUserServiceProvider3, userFinderServiceProvider, enrollmentStateManagerProvider);
        pairAllService = DoubleCheck.provider((Provider) pairAllServiceImpl);
        Provider<Retrofit> e0DependencyProvider3 = this.restAdapter;
        this.categoriesApi2 = DoubleCheck.provider(new RetrofitApiModule_CategoriesApiFactory(e0DependencyProvider3));
        Provider<CategoriesApi> categoriesApi2Provider = this.categoriesApi2;
        this.categoriesApiProvider = DoubleCheck.provider(new ApiModule_CategoriesApiFactory(apiModule, categoriesApi2Provider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider2 = this.accessTokenValidator;
        Provider<CategoriesApi> categoriesApiProvider = this.categoriesApiProvider;
        Provider<IDataStore> dataStoreProvider4 = this.dataStore;
        categoriesNetworkingImplProvider = new CategoriesNetworkingImpl_Factory(accessTokenValidatorProvider2, categoriesApiProvider, dataStoreProvider4);
        this.categoriesNetworkingProvider = DoubleCheck.provider((Provider) categoriesNetworkingImplProvider);
        Provider<CategoriesNetworking> categoriesNetworkingProvider = this.categoriesNetworkingProvider;
        Provider<IDataStore> dataStoreProvider5 = this.dataStore;
        categoriesDataManagerImplProvider = new CategoriesDataManagerImpl_Factory(categoriesNetworkingProvider, dataStoreProvider5);
        this.categoriesDataManagerProvider = DoubleCheck.provider((Provider) categoriesDataManagerImplProvider);
        Provider<PoliciesDataManager> policiesDataManagerProvider = this.policiesDataManagerProvider;
        Provider<CategoriesDataManager> categoriesDataManagerProvider = this.categoriesDataManagerProvider;
        // The policies service needs the policies and categories data managers. The policies
        // interactor in the last step reads it.
        policiesServiceImplProvider = new PoliciesServiceImpl_Factory(policiesDataManagerProvider, categoriesDataManagerProvider);
        policiesServiceProvider = DoubleCheck.provider((Provider) policiesServiceImplProvider);
        Provider<PoliciesDataManager> policiesDataManagerProvider2 = this.policiesDataManagerProvider;
        // The language service also draws from the policies data manager.
        languageServiceImplProvider = new LanguageServiceImpl_Factory(policiesDataManagerProvider2);
        languageServiceProvider = DoubleCheck.provider((Provider) languageServiceImplProvider);
        Provider<Application> applicationProvider2 = this.application;
        DoubleCheck.provider(new DataStoresModule_ProvidesDataStoreFactory(dataStoresModule, applicationProvider2));
        Provider<SingleDeviceService> singleDeviceServiceProvider2 = this.singleDeviceServiceProvider;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider4 = this.currentGroupAndUserServiceProvider;
        Provider<UserFinderService> userFinderServiceProvider2 = this.userFinderServiceProvider;
        // The enrollment manager comes from ServicesModule and takes three services.
        enrollmentManagerProvider = DoubleCheck.provider(new ServicesModule_EnrollmentManagerFactory(servicesModule, singleDeviceServiceProvider2, currentGroupAndUserServiceProvider4, userFinderServiceProvider2));
        this.cellularDataBlockDataManagerProvider = DoubleCheck.provider((Provider) CellularDataBlockDataManagerImpl_Factory.InstanceHolder.INSTANCE);
        Provider<CellularDataBlockDataManager> cellularDataBlockDataManagerProvider = this.cellularDataBlockDataManagerProvider;
        cellularDataBlockServiceImplProvider = new CellularDataBlockServiceImpl_Factory(cellularDataBlockDataManagerProvider);
        cellularDataBlockServiceProvider = DoubleCheck.provider((Provider) cellularDataBlockServiceImplProvider);
        Provider<UsageControlsApi> usageControlsApiProvider = this.usageControlsApiProvider;
        Provider<LimitConverter> limitConverterProvider = this.limitConverterProvider;
        Provider<AccessTokenValidator> accessTokenValidatorProvider3 = this.accessTokenValidator;
        // BannerStatusStore_Factory is passed as the factory itself, not wrapped by DoubleCheck.provider,
        // unlike the providers around it.
        BannerStatusStore_Factory bannerStatusStoreFactory = BannerStatusStore_Factory.InstanceHolder.INSTANCE;
        // The emergency indicator takes the usage controls API, the limit converter, the validator
        // and the banner status store factory.
        emergencyIndicatorServiceImplProvider = new EmergencyIndicatorServiceImpl_Factory(usageControlsApiProvider, limitConverterProvider, accessTokenValidatorProvider3, bannerStatusStoreFactory);
        emergencyIndicatorServiceProvider = DoubleCheck.provider((Provider) emergencyIndicatorServiceImplProvider);
        usageActivityFeatureService = DoubleCheck.provider((Provider) UsageActivityFeatureServiceImpl_Factory.InstanceHolder.INSTANCE);
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider5 = this.currentGroupAndUserServiceProvider;
        Provider<GroupsDataManager> groupsDataManagerProvider = this.groupsDataManager;
        groupDeletionServiceImpl = new GroupDeletionServiceImpl_Factory(currentGroupAndUserServiceProvider5, groupsDataManagerProvider);
        DoubleCheck.provider(groupDeletionServiceImpl);
        Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider = this.singleDeviceNetworkingProvider;
        appListDataManagerImpl = new AppListDataManagerImpl_Factory(singleDeviceNetworkingProvider);
        appListDataManager = DoubleCheck.provider((Provider) appListDataManagerImpl);
        Provider<AdminService> adminServiceProvider2 = this.adminService;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider6 = this.currentGroupAndUserServiceProvider;
        Provider<MeService> meServiceProvider2 = meService;
        Provider<AppListDataManager> appListDataManagerProvider = appListDataManager;
        appListServiceImpl = new AppListServiceImpl_Factory(adminServiceProvider2, currentGroupAndUserServiceProvider6, meServiceProvider2, appListDataManagerProvider);
        DoubleCheck.provider(appListServiceImpl);
        Provider<Retrofit> e0DependencyProvider4 = this.restAdapter;
        retrofitScreenTimeReportApi = DoubleCheck.provider(new RetrofitApiModule_ScreenTimeReportApiFactory(e0DependencyProvider4));
        Provider<ScreenTimeReportApi> retrofitScreenTimeReportApiProvider = retrofitScreenTimeReportApi;
        screenTimeReportApi = DoubleCheck.provider(new ApiModule_ScreenTimeReportApiFactory(apiModule, retrofitScreenTimeReportApiProvider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider4 = this.accessTokenValidator;
        Provider<ScreenTimeReportApi> screenTimeReportApiProvider = screenTimeReportApi;
        ConverterFactory_Factory factory = ConverterFactory_Factory.create();
        // The networking receives a new converter factory provider instance. The raw form of this
        // API is in retrofitScreenTimeReportApi.
        screenTimeReportNetworkingImpl = new ScreenTimeReportNetworkingImpl_Factory(accessTokenValidatorProvider4, screenTimeReportApiProvider, factory);
        screenTimeReportNetworking = DoubleCheck.provider((Provider) screenTimeReportNetworkingImpl);
        Provider<ScreenTimeReportNetworking> screenTimeReportNetworkingProvider = screenTimeReportNetworking;
        Provider<IDataStore> dataStoreProvider6 = this.dataStore;
        screenTimeReportDataManagerImpl = new ScreenTimeReportDataManagerImpl_Factory(screenTimeReportNetworkingProvider, dataStoreProvider6);
        screenTimeReportDataManager = DoubleCheck.provider((Provider) screenTimeReportDataManagerImpl);
        Provider<ScreenTimeReportDataManager> screenTimeReportDataManagerProvider = screenTimeReportDataManager;
        screenTimeReportServiceImpl = new ScreenTimeReportServiceImpl_Factory(screenTimeReportDataManagerProvider);
        screenTimeReportService = DoubleCheck.provider((Provider) screenTimeReportServiceImpl);
        Provider<Retrofit> e0DependencyProvider5 = this.restAdapter;
        this.mobileBillingApi = DoubleCheck.provider(new RetrofitApiModule_MobileBillingApiFactory(e0DependencyProvider5));
        Provider<MobileBillingApi> mobileBillingApiProvider = this.mobileBillingApi;
        this.mobileBillingApi2 = DoubleCheck.provider(new ApiModule_MobileBillingApiFactory(apiModule, mobileBillingApiProvider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider5 = this.accessTokenValidator;
        Provider<MobileBillingApi> mobileBillingApi2Provider = this.mobileBillingApi2;
        mobileBillingNetworkingImpl = new MobileBillingNetworkingImpl_Factory(accessTokenValidatorProvider5, mobileBillingApi2Provider);
        this.provideMobileBillingNetworkingProvider = DoubleCheck.provider((Provider) mobileBillingNetworkingImpl);
        Provider<MobileBillingNetworking> mobileBillingNetworkingProvider = this.provideMobileBillingNetworkingProvider;
        mobileBillingDataManagerImpl = new MobileBillingDataManagerImpl_Factory(mobileBillingNetworkingProvider);
        this.mobileBillingDataManagerProvider = DoubleCheck.provider((Provider) mobileBillingDataManagerImpl);
        Provider<MobileBillingDataManager> mobileBillingDataManagerProvider = this.mobileBillingDataManagerProvider;
        Provider<ContextResourceProvider> contextResourceProviderProvider2 = this.contextResourceProvider;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider7 = this.currentGroupAndUserServiceProvider;
        mobileBillingServiceImpl = new MobileBillingServiceImpl_Factory(mobileBillingDataManagerProvider, (Provider) contextResourceProviderProvider2, currentGroupAndUserServiceProvider7);
        DoubleCheck.provider(mobileBillingServiceImpl);
        Provider<FolderService> folderServiceProvider3 = this.folderService;
        Provider<AdminService> adminServiceProvider3 = this.adminService;
        Provider<FeaturesService> featuresServiceProvider = this.featuresService;
        Provider<EnrollmentStateManager> enrollmentStateManagerProvider2 = this.enrollmentStateManager;
        // The home network enrollment service uses the folder, admin, features and enrollment
        // services.
        homeNetworkEnrollmentServiceImpl = new HomeNetworkEnrollmentServiceImpl_Factory(folderServiceProvider3, adminServiceProvider3, featuresServiceProvider, enrollmentStateManagerProvider2);
        homeNetworkEnrollmentService = DoubleCheck.provider((Provider) homeNetworkEnrollmentServiceImpl);
        Provider<AccessTokenValidator> accessTokenValidatorProvider6 = this.accessTokenValidator;
        ConverterFactory_Factory factory1 = ConverterFactory_Factory.create();
        Provider<LocateApi> locateApi2Provider = this.provideLocateApiProvider;
        Provider<LocationStore> locationStoreProvider2 = locationStore;
        Provider<LocationAnalytics> locationAnalyticsProvider = this.locationAnalytics;
        // MapEvents_Factory and ChildEvents_Factory are passed as their shared instances directly,
        // not wrapped by DoubleCheck.provider.
        MapEvents_Factory mapEventsFactory = MapEvents_Factory.InstanceHolder.INSTANCE;
        ChildEvents_Factory childEventsFactory = ChildEvents_Factory.InstanceHolder.INSTANCE;
        Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider = this.analyticsPropertiesService;
        // Eight dependencies, including the wrapped locate API from configureBindings and the two
        // shared events instances.
        locationRequestNetworkingImpl = new LocationRequestNetworkingImpl_Factory(accessTokenValidatorProvider6, factory1, locateApi2Provider, locationStoreProvider2, locationAnalyticsProvider, mapEventsFactory, childEventsFactory, analyticsPropertiesServiceProvider);
        this.locationRequestNetworking = DoubleCheck.provider((Provider) locationRequestNetworkingImpl);
        Provider<LocationStore> locationStoreProvider3 = locationStore;
        Provider<LocationRequestNetworking> locationRequestNetworkingProvider = this.locationRequestNetworking;
        locationRequestDataManagerImpl = new LocationRequestDataManagerImpl_Factory(locationStoreProvider3, locationRequestNetworkingProvider);
        this.locationRequestDataManager = DoubleCheck.provider((Provider) locationRequestDataManagerImpl);
        Provider<LocationRequestDataManager> locationRequestDataManagerProvider = this.locationRequestDataManager;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider8 = this.currentGroupAndUserServiceProvider;
        Provider<OverviewService> overviewServiceProvider = overviewService;
        Provider<LocationStore> locationStoreProvider4 = locationStore;
        Provider<LocalDeviceLocationStateService> localDeviceLocationStateServiceProvider = this.localDeviceLocationStateService;
        // The location request service reads the data manager, the current group and user service,
        // overview, the location store and the local device location state.
        locationRequestServiceImpl = new LocationRequestServiceImpl_Factory(locationRequestDataManagerProvider, currentGroupAndUserServiceProvider8, overviewServiceProvider, locationStoreProvider4, localDeviceLocationStateServiceProvider);
        locationRequestService = DoubleCheck.provider((Provider) locationRequestServiceImpl);
        Provider<HistoryService> historyServiceProvider = this.historyServiceProvider;
        // Uses the history placeholder, which was closed a few lines above.
        checkInRecordServiceImpl = new CheckInRecordServiceImpl_Factory(historyServiceProvider);
        checkInRecordService = DoubleCheck.provider((Provider) checkInRecordServiceImpl);
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider9 = this.currentGroupAndUserServiceProvider;
        Provider<MeService> meServiceProvider3 = meService;
        Provider<EventPublisher> eventPublisherProvider2 = this.eventPublisher;
        // The acknowledge service publishes through the event publisher.
        checkinAcknowledgeServiceImpl = new CheckinAcknowledgeServiceImpl_Factory(currentGroupAndUserServiceProvider9, meServiceProvider3, eventPublisherProvider2);
        checkinAcknowledgeService = DoubleCheck.provider((Provider) checkinAcknowledgeServiceImpl);
    }

    /**
     * Final step: feature, pairing, location history, shipping, anomaly rules, emails, country
     * block, subscription, web blocking, screen time, deep links and add-family-member bindings.
     */
    public final void configureProviders(final ApiModule apiModule, final RetrofitApiModule retrofitApiModule, final PreferenceFileModule preferenceFileModule) {

        this.verizonNewFeatureService = new VerizonNewFeatureService_Factory(this.context);
        // Recurring pattern: the raw factory stays in its own field and the DoubleCheck.provider result goes in
        // the interface-typed field. Later factories are handed the interface-typed field, not the
        // raw one.
        this.newFeatureService = DoubleCheck.provider((Provider) this.verizonNewFeatureService);
        // Pairing experiment store over its own preferences factory.
        this.pairingExperimentPreferences = new PreferenceFileModule_ProvidePairingExperimentStoreFactory(preferenceFileModule);
        this.pairingExperimentStoreImpl = new PairingExperimentStoreImpl_Factory(this.pairingExperimentPreferences);
        this.pairingExperimentStore = DoubleCheck.provider((Provider) this.pairingExperimentStoreImpl);
        // The resolver combines the me service and the shared direct-pair service.
        this.pairingActionResolverImplProvider = new PairingActionResolverImpl_Factory(this.meService, this.directPairService);
        this.pairingActionResolverProvider = DoubleCheck.provider((Provider) this.pairingActionResolverImplProvider);
        this.provideLocationHistoryPreferencesProvider = new PreferenceFileModule_ProvideLocationHistoryStoreFactory(preferenceFileModule);
        this.locationHistoryStoreImplProvider = new LocationHistoryStoreImpl_Factory(this.provideLocationHistoryPreferencesProvider);
        this.locationHistoryStoreProvider = DoubleCheck.provider((Provider) this.locationHistoryStoreImplProvider);
        // The Retrofit factories for shipping, anomaly alerts and emails take the module instance
        // passed to this method as well as Retrofit.
        this.provideRetrofitShippingApiProvider = DoubleCheck.provider(new RetrofitApiModule_ShippingApiFactory(retrofitApiModule, this.restAdapter));
        this.bindRetrofitShippingApiProvider = DoubleCheck.provider(new ApiModule_ShippingApiFactory(apiModule, this.provideRetrofitShippingApiProvider));
        this.shippingInfoNetworkingImplProvider = new ShippingInfoNetworkingImpl_Factory(this.accessTokenValidator, this.bindRetrofitShippingApiProvider, ConverterFactory_Factory.create());
        this.shippingInfoNetworkingProvider = DoubleCheck.provider((Provider) this.shippingInfoNetworkingImplProvider);
        this.shippingInfoDataManagerImplProvider = new ShippingInfoDataManagerImpl_Factory(this.shippingInfoNetworkingProvider, this.dataStore);
        this.shippingInfoDataManagerProvider = DoubleCheck.provider((Provider) this.shippingInfoDataManagerImplProvider);
        this.shippingInfoServiceImplProvider = new ShippingInfoServiceImpl_Factory(this.shippingInfoDataManagerProvider);
        this.shippingInfoServiceProvider = DoubleCheck.provider((Provider) this.shippingInfoServiceImplProvider);
        this.provideRetrofitGeofenceAnomalyAlertsApiProvider = DoubleCheck.provider(new RetrofitApiModule_GeofenceAnomalyAlertsApiFactory(retrofitApiModule, this.restAdapter));
        this.bindRetrofitGeofenceAnomalyAlertsApiProvider = DoubleCheck.provider(new ApiModule_GeofenceAnomalyAlertsApiFactory(apiModule, this.provideRetrofitGeofenceAnomalyAlertsApiProvider));
        this.geofenceAnomalyRulesNetworkingImpl = new GeofenceAnomalyRulesNetworkingImpl_Factory(this.bindRetrofitGeofenceAnomalyAlertsApiProvider, this.accessTokenValidator, ConverterFactory_Factory.create());
        this.geofenceAnomalyRulesNetworking = DoubleCheck.provider((Provider) this.geofenceAnomalyRulesNetworkingImpl);
        this.geofenceAnomalyRulesDataManagerImpl = new GeofenceAnomalyRulesDataManagerImpl_Factory(this.geofenceAnomalyRulesNetworking);
        this.geofenceAnomalyRulesDataManager = DoubleCheck.provider((Provider) this.geofenceAnomalyRulesDataManagerImpl);
        this.geofenceAnomalyRulesServiceImpl = new GeofenceAnomalyRulesServiceImpl_Factory(this.geofenceAnomalyRulesDataManager);
        this.geofenceAnomalyRulesService = DoubleCheck.provider((Provider) this.geofenceAnomalyRulesServiceImpl);
        this.retrofitEmailsApi = DoubleCheck.provider(new RetrofitApiModule_EmailsApiFactory(retrofitApiModule, this.restAdapter));
        this.emailsApi = DoubleCheck.provider(new ApiModule_EmailsApiFactory(apiModule, this.retrofitEmailsApi));
        // Emails networking uses the token store directly rather than the validator.
        this.emailsNetworkingImpl = new EmailsNetworkingImpl_Factory(this.emailsApi, this.tokensStore, ConverterFactory_Factory.create());
        this.emailsNetworking = DoubleCheck.provider((Provider) this.emailsNetworkingImpl);
        // The data manager reads pending auth state from the store wired in configureBindings.
        this.emailsDataManagerImpl = new EmailsDataManagerImpl_Factory(this.emailsNetworking, this.pendingAuthDataStore);
        this.emailsDataManager = DoubleCheck.provider((Provider) this.emailsDataManagerImpl);
        this.emailsServiceImpl = new EmailsServiceImpl_Factory(this.emailsDataManager);
        // Scoped wrapper is built but not kept.
        DoubleCheck.provider(this.emailsServiceImpl);
        this.provideProhibitedCountryApiProvider = DoubleCheck.provider(new RetrofitApiModule_ProhibitedCountryApiFactory(this.restAdapter));
        this.prohibitedCountryApi = DoubleCheck.provider(new ApiModule_ProhibitedCountryApiFactory(apiModule, this.provideProhibitedCountryApiProvider));
        this.prohibitedCountriesBlockNetworkingImpl = new ProhibitedCountriesBlockNetworkingImpl_Factory(this.prohibitedCountryApi);
        this.prohibitedCountriesBlockNetworking = DoubleCheck.provider((Provider) this.prohibitedCountriesBlockNetworkingImpl);
        this.prohibitedCountriesBlockDataManagerImpl = new ProhibitedCountriesBlockDataManagerImpl_Factory(this.prohibitedCountriesBlockNetworking);
        // The service factory takes the unscoped data manager factory directly. Only the service
        // is memoized.
        this.prohibitedCountriesBlockServiceImpl = new ProhibitedCountriesBlockServiceImpl_Factory(this.prohibitedCountriesBlockDataManagerImpl);
        this.prohibitedCountriesBlockService = DoubleCheck.provider((Provider) this.prohibitedCountriesBlockServiceImpl);
        this.connectivityServiceImpl = new ConnectivityServiceImpl_Factory(this.context);
        DoubleCheck.provider(this.connectivityServiceImpl);
        DoubleCheck.provider(ReminderNotificationSchedulerServiceImpl_Factory.InstanceHolder.INSTANCE);
        // A second subscription chain, over subscriptionApi from initialize and the data store.
        this.subscriptionNetworkingImpl = new SubscriptionNetworkingImpl_Factory(this.accessTokenValidator, this.subscriptionApi, this.dataStore);
        this.subscriptionNetworkingProvider = DoubleCheck.provider((Provider) this.subscriptionNetworkingImpl);
        this.subscriptionDataManagerImpl = new SubscriptionDataManagerImpl_Factory(this.subscriptionNetworkingProvider, this.dataStore);
        this.subscriptionDataManager = DoubleCheck.provider((Provider) this.subscriptionDataManagerImpl);
        this.subscriptionServiceImpl = new SubscriptionServiceImpl_Factory(this.subscriptionDataManager);
        DoubleCheck.provider(this.subscriptionServiceImpl);
        // The interactor reads the current group data manager, the policies service and the
        // controls service. It is unscoped; only the web app blocking service on top of it is
        // memoized.
        this.policiesInteractorProvider = new PoliciesInteractor_Factory(this.currentGroupDataManager, this.policiesServiceProvider, this.controlsService);
        this.webAppBlockingServiceImpl = new WebAppBlockingServiceImpl_Factory(this.policiesInteractorProvider);
        this.webAppBlockingService = DoubleCheck.provider((Provider) this.webAppBlockingServiceImpl);
        this.screenTimeApiFactory = DoubleCheck.provider(new RetrofitApiModule_ScreenTimeApiFactory(this.restAdapter));
        // The wrapped screen time API, which getScreenTimeInitializer reads.
        this.screenTimeApi = DoubleCheck.provider(new ApiModule_ScreenTimeApiFactory(apiModule, this.screenTimeApiFactory));
        // Left unwrapped. Only the ParentDeepLinkHandler on the next line, which consumes it, goes
        // through DoubleCheck.provider. The deep-link events come from that factory's shared static instance.
        this.deepLinkProcessor = new DeepLinkProcessor_Factory(this.userFinderServiceProvider, this.enrollmentStateManager, this.premiumServiceProvider, this.folderService, this.currentGroupAndUserServiceProvider, this.filterSortUserServiceProvider, DeepLinkEvents_Factory.InstanceHolder.INSTANCE);
        // Memoized handler over a shared link service instance and the deep link processor.
        // getDeepLinkHandler returns it.
        this.parentDeepLinkHandler = DoubleCheck.provider(new ParentDeepLinkHandler_Factory(BranchService_Factory.InstanceHolder.INSTANCE, this.deepLinkProcessor));
        // Unscoped notification permission preferences. The notification permission job creator
        // caches them through a lazy.
        this.notificationPermissionPreferences = new PreferenceFileModule_ProvideNotificationPermissionStateFactory(preferenceFileModule);
        this.stalloneAppUpdateHandler = DoubleCheck.provider(StalloneAppUpdateHandler_Factory.InstanceHolder.INSTANCE);
        // The add-family-member service, with six dependencies including the edit-user and user
        // image services.
        this.addFMServiceImpl = new AddFMServiceImpl_Factory(this.currentGroupAndUserServiceProvider, this.vzwSubscriptionService, this.userFinderServiceProvider, this.premiumServiceProvider, this.editUserServiceProvider, this.userImageService);
        this.addFMService = DoubleCheck.provider((Provider) this.addFMServiceImpl);
        // Memoized listeners built from the context; this is the last assignment of the wiring.
        this.localyticsListenersProvider = DoubleCheck.provider(new LocalyticsListeners_Factory(this.context));
    }

    @Override
    public UserFinderService getUserFinderService() {
        return userFinderServiceProvider.get();
    }

    /**
     * Fills the application's fields. Each set is built anew here, so a second call would give a
     * second set of initializers and job creators.
     */
    @Override
    public void injectRingApplication(RingApplication ringApplication) {
        // The common set builds the screen time and noteworthy events initializers, which resolve
        // the navigator immediately. The navigator therefore exists before the lazy below is read.
        ringApplication.commonInitializers = getCommonInitializerSetOfProjectInitializer();
        ringApplication.subAppInitializers = getSubAppInitializerSetOfProjectInitializer();
        ringApplication.jobCreators = getSetOfJobCreator();
        ringApplication.extraMultibindings = Collections.emptySet();
        ringApplication.postEulaInitializer = postEulaInitializerProvider.get();
        // Navigator is injected lazily
        ringApplication.navigator = DoubleCheck.lazy(navigator);
        // Memoized languages binding from the languages module.
        ringApplication.availableResourceLanguages = availableResourceLanguages.get();
        ringApplication.burgerSpecificAnalytics = burgerSpecificAnalyticsProvider.get();
        // Two observers: a new location state receiver and a permission checker.
        ringApplication.lifecycleObservers = getSetOfLifecycleObserver();
        ringApplication.stalloneAppUpdateHandler = stalloneAppUpdateHandler.get();
    }

    /**
     * Each call creates a new HashSet of two method references. Each evaluation of a method
     * reference makes a distinct object, so both entries are kept.
     */
    @Override
    public void inject(ParentRingApplication parentRingApplication) {
        // The jobs the app schedules once it has started: the prohibited-country check (at once until
        // a check is stored, then daily) and the periodic re-registering of the family's places as geofences.
        parentRingApplication.scheduledJobs = new HashSet<>(Arrays.<ScheduledJobRunner>asList(
                ProhibitedCountriesBlockJob.Companion::scheduleJob, RegisterGeofenceJob.Companion::schedule));
    }

    /**
     * Per-activity injector. It is an inner class so that it can read the outer component's
     * memoized services, while its own providers take screen-specific values from the conductor
     * module.
     */
    public final class AppControlsInjectorImpl implements AppControlsInjector {
        /**
         * Each string provider is memoized per injector, so one activity injection sees a fixed
         * asset, name, source, category and policy.
         */
        public Provider<String> assetId;
        public Provider<String> displayName;
        public Provider<String> source;
        public Provider<String> categoryId;
        public Provider<String> policyId;
        public Provider<UiStateHandler> uiStateHandler;
        public Provider<Router> router;
        public Provider<ContentFilteringRouter> contentFilteringRouter;

        /**
         * Builds a new presenter on each call from six screen values and six outer services.
         */
        private AppControlsPresenterImpl getAppControlsPresenterImpl() {
            return AppControlsPresenterImpl_Factory.newInstance(assetId.get(), displayName.get(), source.get(), categoryId.get(), policyId.get(), uiStateHandler.get(), singleDeviceServiceProvider.get(), userFinderServiceProvider.get(), enrollmentStateManager.get(), onboardingHelper.get(), homeNetworkEnrollmentService.get(), pairingActionResolverProvider.get());
        }

        /**
         * Private, so only the builder creates it. Each binding wraps the module factory in
         * DoubleCheck, and the content filtering router builds on the memoized router.
         */
        private AppControlsInjectorImpl(AppControlsConductorModule appControlsConductorModule) {
            this.assetId = DoubleCheck.provider(new AppControlsConductorModule_ProvidesAssetIdFactory(appControlsConductorModule));
            this.displayName = DoubleCheck.provider(new AppControlsConductorModule_ProvidesDisplayNameFactory(appControlsConductorModule));
            this.source = DoubleCheck.provider(new AppControlsConductorModule_ProvidesSourceFactory(appControlsConductorModule));
            this.categoryId = DoubleCheck.provider(new AppControlsConductorModule_ProvidesCategoryIdFactory(appControlsConductorModule));
            this.policyId = DoubleCheck.provider(new AppControlsConductorModule_ProvidesPolicyIdFactory(appControlsConductorModule));
            this.uiStateHandler = DoubleCheck.provider(new AppControlsConductorModule_UiStateHandlerFactory(appControlsConductorModule));
            this.router = DoubleCheck.provider(new AppControlsConductorModule_ProvidesRouterFactory(appControlsConductorModule));
            this.contentFilteringRouter = DoubleCheck.provider(new ContentFilteringRouter_Factory(this.router));
        }

        @Override
        public void injectAppControlsActivity(AppControlsActivity appControlsActivity) {
            appControlsActivity.presenter2 = getAppControlsPresenterImpl();
            appControlsActivity.contentFilteringRouter = this.contentFilteringRouter.get();
            appControlsActivity.navigator = navigator.get();
        }

    }

    /**
     * Builder for the app controls injector. It is created only by getAppControlsActivityProvider.
     */
    public final class AppControlsInjectorBuilder extends AppControlsInjector.Builder {
        public AppControlsConductorModule appControlsConductorModule;

        private AppControlsInjectorBuilder() {
        }

        /**
         * Rejects null with NullPointerException.
         */
        @Override
        public void setConductorModule(AppControlsConductorModule conductorModule) {
            if (conductorModule == null) {
                throw new NullPointerException();
            }
            this.appControlsConductorModule = conductorModule;
        }

        @Override
        public AppControlsInjector build() {
            // Checks that the module was set before constructing the injector.
            WhereUtil.checkBuilderRequirement(appControlsConductorModule, AppControlsConductorModule.class);
            return new AppControlsInjectorImpl(appControlsConductorModule);
        }

    }

    /**
     * Collects modules for the component. The fields are public, so callers may set them directly;
     * only the contacts module has a setter.
     */
    public static final class Builder {
        public ApiModule apiModule;
        public RetrofitApiModule retrofitApiModule;
        public RetrofitModule retrofitModule;
        public GsonModule gsonModule;
        public ServicesModule servicesModule;
        public ContextModule contextModule;
        public DataStoresModule dataStoresModule;
        public PreferenceFileModule preferenceFileModule;
        public OkHttpModule okHttpModule;
        public NotificationModule notificationModule;
        public GeocoderModule geocoderModule;
        public GeospatialModule geospatialModule;
        public NavigationModule navigationModule;
        public SdkReceiversModule sdkReceiversModule;
        public CommonProjectInitializerModule commonProjectInitializerModule;
        public ParentPubNubSubscribeProvider parentPubNubSubscribeProvider;
        public ParentProjectInitializerModule parentProjectInitializerModule;
        public ContactsApiModule contactsApiModule;
        public com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule contactsRetrofitApiModule;
        public VerizonAboutModule verizonAboutModule;
        public AvailableResourceLanguagesModule availableResourceLanguagesModule;

        private Builder() {
        }

        /**
         * Throws NullPointerException on null and returns this for chaining.
         */
        public Builder setContactsApiModule(ContactsApiModule contactsApiModule) {
            if (contactsApiModule == null) {
                throw new NullPointerException();
            }
            this.contactsApiModule = contactsApiModule;
            return this;
        }

        /**
         * Fills any unset module with a new default instance, except the contacts API module,
         * which is required, then calls the private constructor.
         */
        public VerizonParentAppComponent build() {
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (retrofitApiModule == null) {
                this.retrofitApiModule = new RetrofitApiModule();
            }
            if (retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (servicesModule == null) {
                this.servicesModule = new ServicesModule();
            }
            if (contextModule == null) {
                this.contextModule = new ContextModule();
            }
            if (dataStoresModule == null) {
                this.dataStoresModule = new DataStoresModule();
            }
            if (preferenceFileModule == null) {
                this.preferenceFileModule = new PreferenceFileModule();
            }
            if (okHttpModule == null) {
                this.okHttpModule = new OkHttpModule();
            }
            if (notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            if (geocoderModule == null) {
                this.geocoderModule = new GeocoderModule();
            }
            if (geospatialModule == null) {
                this.geospatialModule = new GeospatialModule();
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (sdkReceiversModule == null) {
                this.sdkReceiversModule = new SdkReceiversModule();
            }
            if (commonProjectInitializerModule == null) {
                this.commonProjectInitializerModule = new CommonProjectInitializerModule();
            }
            if (parentPubNubSubscribeProvider == null) {
                this.parentPubNubSubscribeProvider = new ParentPubNubSubscribeProvider();
            }
            if (parentProjectInitializerModule == null) {
                this.parentProjectInitializerModule = new ParentProjectInitializerModule();
            }
            // The contacts module has no default and must be supplied by the caller
            WhereUtil.checkBuilderRequirement(contactsApiModule, ContactsApiModule.class);
            if (contactsRetrofitApiModule == null) {
                this.contactsRetrofitApiModule = new com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule();
            }
            if (verizonAboutModule == null) {
                this.verizonAboutModule = new VerizonAboutModule();
            }
            if (availableResourceLanguagesModule == null) {
                this.availableResourceLanguagesModule = new AvailableResourceLanguagesModule();
            }
            // The module order here must match the constructor's parameter list. Two
            // RetrofitApiModule types from different packages are passed in different positions.
            return new DaggerVerizonParentAppComponent(apiModule, retrofitApiModule, retrofitModule, gsonModule, servicesModule, contextModule, dataStoresModule, preferenceFileModule, okHttpModule, notificationModule, geocoderModule, geospatialModule, navigationModule, sdkReceiversModule, commonProjectInitializerModule, parentPubNubSubscribeProvider, parentProjectInitializerModule, contactsApiModule, contactsRetrofitApiModule, verizonAboutModule, availableResourceLanguagesModule);
        }

    }
}
