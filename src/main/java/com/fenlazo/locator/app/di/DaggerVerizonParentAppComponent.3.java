package com.fenlazo.locator.app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import com.fenlazo.locator.bizlogic.ConnectivityServiceImpl;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserServiceImpl;
import com.fenlazo.locator.bizlogic.EndpointProtectionService;
import com.fenlazo.locator.bizlogic.EventsService;
import com.fenlazo.locator.bizlogic.FeaturesServiceImpl;
import com.fenlazo.locator.bizlogic.HomeNetworkEnrollmentServiceImpl;
import com.fenlazo.locator.bizlogic.LocalTamperStateService;
import com.fenlazo.locator.bizlogic.LocationStateUpdateServiceImpl;
import com.fenlazo.locator.bizlogic.SubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.admin.impl.AdminServiceImpl;
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService;
import com.fenlazo.locator.bizlogic.auth.impl.DefaultLogoutHandler;
import com.fenlazo.locator.bizlogic.auth.impl.VerizonSignInHandler;
import com.fenlazo.locator.bizlogic.billing.MobileBillingServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl;
import com.fenlazo.locator.bizlogic.feedback.FeedbackServiceImpl;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.group.GroupService;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.location.NetworkLocateService;
import com.fenlazo.locator.bizlogic.location.impl.CheckinEventSubscriberService;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationRequestServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.location.impl.LocationStatePublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStateSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStreamControllerImpl;
import com.fenlazo.locator.bizlogic.location.impl.NetworkLocateServiceImpl;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.locator.bizlogic.loginstate.impl.LoginStateServiceImpl;
import com.fenlazo.locator.bizlogic.malicioussite.MaliciousSiteVisitedSubscriberService;
import com.fenlazo.locator.bizlogic.malicioussite.impl.MaliciousSiteVisitedSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.message.MessageSubscriberService;
import com.fenlazo.locator.bizlogic.message.impl.MessageSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifierImpl;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockDataManagerImpl;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockServiceImpl;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.settings.notification.impl.NotificationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserNotificationsService;
import com.fenlazo.locator.bizlogic.user.impl.UserNotificationsServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.locator.bizlogic.webapp.impl.DnsSummaryServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppUpdatedConsentsServiceImpl;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.DnsSummaryDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.GroupsDataManager;
import com.fenlazo.locator.data.manager.LocationRequestDataManager;
import com.fenlazo.locator.data.manager.MobileBillingDataManager;
import com.fenlazo.locator.data.manager.NetworkLocateDataManager;
import com.fenlazo.locator.data.manager.NotificationSettingsDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.SubscriptionDataManager;
import com.fenlazo.locator.data.manager.SubscriptionDataManagerImpl;
import com.fenlazo.locator.data.manager.UserNotificationsDataManager;
import com.fenlazo.locator.data.manager.impl.AdminInfoDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ControlsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentGroupDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentUserDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp;
import com.fenlazo.locator.data.manager.impl.FolderDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.GroupsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LocationRequestDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MobileBillingDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.NetworkLocateDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.NotificationSettingsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UpgradeConfigDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UserNotificationsDataManagerImpl;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.pubsub.PresenceSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.locator.data.network.pubsub.impl.ConnectionHelper;
import com.fenlazo.locator.data.network.pubsub.impl.EventPublisherImpl;
import com.fenlazo.locator.data.network.pubsub.impl.EventSubscriberImpl;
import com.fenlazo.locator.data.network.pubsub.impl.PresenceSubscriberImpl;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubChannelAndTokenListener;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubGateway;
import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.locator.data.network.rest.LocationRequestNetworking;
import com.fenlazo.locator.data.network.rest.MobileBillingNetworking;
import com.fenlazo.locator.data.network.rest.NetworkLocateNetworking;
import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.locator.data.network.rest.ProhibitedCountriesBlockNetworking;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworking;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworkingImpl;
import com.fenlazo.locator.data.network.rest.UpgradeConfigNetworking;
import com.fenlazo.locator.data.network.rest.UserNotificationsNetworking;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LocationRequestNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MobileBillingNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.NetworkLocateNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.NotificationSettingsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ProhibitedCountriesBlockNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UpgradeConfigNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UserNotificationsNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.DeepLinkStore;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStoreImpl;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.locator.data.stores.impl.DeepLinkStoreImpl;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.BottomNavigationItemMapper;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification;
import com.fenlazo.locator.presentation.notification.MaliciousSiteVisitedNotification;
import com.fenlazo.locator.presentation.notification.MessagePopupNotification;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification;
import com.fenlazo.locator.presentation.notification.ScheduleCheckPopupNotification;
import com.fenlazo.locator.presentation.notification.ScoutConnectionStatusPopupNotification;
import com.fenlazo.locator.presentation.util.AvailableResourceLanguages;
import com.fenlazo.ring.LocationStateUpdateService;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.LocateApi;
import com.fenlazo.ring.gateway.api.MobileBillingApi;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;

import javax.inject.Provider;

/**
 * Holds the object graph as 170 public Provider fields, one per binding, and nothing else. A field
 * with no initializer starts as null, so calling get() on it before it is assigned throws a
 * NullPointerException. The fields are public and not final, so any code in the package or outside
 * can swap a provider, and later get() calls then follow the new one. Java declaration order has
 * no effect here: a new binding can go anywhere in the list, but it still needs its own assignment
 * before first use. The class is final, so bindings change by editing these fields, not by
 * subclassing.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    /**
     * Most bindings come in pairs: a provider typed to the concrete class and a separate provider
     * typed to its interface. Here the interface form is locationStateSubscriberService. They are
     * two independent references, so reassigning one leaves the other as it was.
     */
    public Provider<LocationStateSubscriberServiceImpl> locationStateSubscriberServiceImpl;
    /**
     * One of two Provider<NotificationSettingsApi> fields; the other is
     * notificationSettingsApiProvider. The type alone does not choose between them, so code must
     * pick by field name, and a lookup by type over these fields finds both.
     */
    public Provider<NotificationSettingsApi> notificationSettingsApi;
    public Provider<MobileBillingApi> mobileBillingApi;
    public Provider<ProhibitedCountryApi> prohibitedCountryApi;
    /**
     * Concrete side of the folder networking pair; the interface-typed field is
     * folderNetworkingProvider. Field names do not follow one pattern across pairs: some end in
     * Impl, some in Provider, some have neither. The name alone does not tell which side of a pair
     * a field is.
     */
    public Provider<FolderNetworkingImpl> folderNetworkingImpl;
    public Provider<ApptentiveService> apptentiveService;
    public Provider<MultiDeviceService> multiDeviceServiceProvider;
    public Provider<DnsSummaryNetworkingImpl> dnsSummaryNetworkingImplProvider;
    public Provider<EventsService> eventsServiceProvider;
    public Provider<GroupsDataManagerImpl> groupsDataManagerImpl;
    public Provider<CheckinEventSubscriberService> checkinEventSubscriberService;
    public Provider<ConnectionHelper> connectionHelperProvider;
    public Provider<LocationStateSubscriberService> locationStateSubscriberService;
    /**
     * Second Provider<NotificationSettingsApi>. Nothing declared here says whether it returns the
     * same object as notificationSettingsApi, so code must not assume it does.
     */
    public Provider<NotificationSettingsApi> notificationSettingsApiProvider;
    public Provider<MobileBillingNetworkingImpl> mobileBillingNetworkingImpl;
    public Provider<ProhibitedCountriesBlockNetworkingImpl> prohibitedCountriesBlockNetworkingImpl;
    public Provider<FolderNetworking> folderNetworkingProvider;
    public Provider<NotificationManager> notificationManager;
    public Provider<AdminInfoDataManagerImpl> adminInfoDataManagerImpl;
    public Provider<DnsSummaryNetworking> dnsSummaryNetworking;
    public Provider<EventPublisherImpl> eventPublisherImpl;
    public Provider<GroupsDataManager> groupsDataManager;
    /**
     * One of two Provider<UserNotificationsApi> fields; the other is userNotificationsApiProvider.
     * Pick by name, not by type.
     */
    public Provider<UserNotificationsApi> userNotificationsApi;
    public Provider<PubNubChannelAndTokenListener> pubNubChannelAndTokenListenerProvider;
    /**
     * One of two Provider<LocateApi> fields; the other is provideLocateApiProvider.
     */
    public Provider<LocateApi> locateApi;
    public Provider<NotificationSettingsNetworkingImpl> notificationSettingsNetworkingImpl;
    public Provider<MobileBillingNetworking> provideMobileBillingNetworkingProvider;
    public Provider<ProhibitedCountriesBlockNetworking> prohibitedCountriesBlockNetworking;
    /**
     * One of two Provider<Context> fields; the other is appContext. This class does not show which
     * Context each returns or whether they match. The distinction matters for anything that
     * outlives a screen, so check how each field is assigned before using either.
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
     * Second Provider<Context>, separate from context; the Application binding is a third,
     * unrelated field.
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
    /**
     * Typed to Application, unlike the two Context providers. Code needing Application-only
     * methods must read this field; a Context from the others is not shown to be castable.
     */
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
    public Provider<EnrollmentStateManager> enrollmentStateManager;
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
    /**
     * One of two Provider<ControlsApi> fields; the other is controlsApiProvider.
     */
    public Provider<ControlsApi> controlsApi;
    public Provider<LocationStreamController> locationStreamController;
    public Provider<DnsSummaryServiceImpl> dnsSummaryServiceImpl;
    public Provider<LocationStateUpdateServiceImpl> locationStateUpdateServiceImpl;
    public Provider<ScheduleCheckEventSubscriberServiceImpl> scheduleCheckEventSubscriberServiceImpl;
    public Provider<UserNotificationsService> userNotificationsServiceProvider;
    public Provider<EndpointProtectionService> endpointProtectionService;
    public Provider<NetworkLocateService> networkLocateService;
    /**
     * One of two Provider<UpgradeConfigApi> fields; the other is upgradeConfigApiProvider.
     */
    public Provider<UpgradeConfigApi> upgradeConfigApi;
    public Provider<LocationRequestNetworking> locationRequestNetworking;
    public Provider<SubscriptionDataManagerImpl> subscriptionDataManagerImpl;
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
    /**
     * Token storage is spread over three separate providers: this in-memory store, tokensStoreImpl
     * and the interface-typed tokensStore. Replacing one does not redirect the others.
     */
    public Provider<InMemoryTokenStore> inMemoryTokenStore;
    public Provider<CurrentUserDataManagerImpl> currentUserDataManagerImpl;
    public Provider<ControlsNetworkingImpl> controlsNetworkingImplProvider;
    public Provider<DeepLinkStore> deepLinkStore;
    public Provider<WebAppUpdatedConsentsServiceImpl> webAppUpdatedConsentsServiceImpl;
    /**
     * One of two Provider<PubSubGateway> fields; the other is pubSubGatewayProvider.
     * pubNubGatewayProvider is typed to the concrete PubNubGateway and is a third, separate
     * reference.
     */
    public Provider<PubSubGateway> pubSubGateway;
    public Provider<MessagePopupNotification> messagePopupNotification;
    public Provider<MaliciousSiteVisitedSubscriberServiceImpl> maliciousSiteVisitedSubscriberServiceImpl;
    public Provider<LoginStateServiceImpl> loginStateServiceImpl;
    public Provider<AppUpdateNotifierImpl> appUpdateNotifierImpl;
    public Provider<UpgradeConfigNetworkingImpl> upgradeConfigNetworkingImpl;
    public Provider<LocationRequestDataManager> locationRequestDataManager;
    public Provider<SubscriptionServiceImpl> subscriptionServiceImpl;
    /**
     * Concrete token store; consumers of the TokensStore interface go through tokensStore, which
     * is held separately.
     */
    public Provider<TokensStoreImpl> tokensStoreImpl;
    public Provider<CurrentUserDataManager> currentUserDataManager;
    public Provider<ControlsDataManagerImpl> controlsDataManagerImplProvider;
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
    /**
     * Interface view of token storage. Its link to tokensStoreImpl and inMemoryTokenStore lies in
     * how the fields are assigned, not in these declarations.
     */
    public Provider<TokensStore> tokensStore;
    public Provider<CurrentGroupAndUserServiceImpl> currentGroupAndUserServiceImpl;
    public Provider<ControlsServiceImpl> controlsServiceImpl;
    /**
     * Second Provider<PubSubGateway>, separate from pubSubGateway.
     */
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
     * Single Gson binding for the graph. Whether each get() returns a shared instance or a new one
     * depends on how the provider is assigned, not on this declaration.
     */
    public Provider<Gson> gson;
    /**
     * Interface side of the current group and user pair, with currentGroupAndUserServiceImpl as
     * the concrete side. Like every field above, it is read through get(), so the service is built
     * or fetched on that call, not when the field is set.
     */
    public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
}
