package com.fenlazo.locator.app.di;

import android.content.SharedPreferences;
import com.fenlazo.locator.analytics.AmplitudeAnalyticsEventsTracker;
import com.fenlazo.locator.analytics.ExternalAnalyticsService;
import com.fenlazo.locator.analytics.LocalyticsServiceImpl;
import com.fenlazo.locator.bizlogic.EventsServiceImpl;
import com.fenlazo.locator.bizlogic.GeofenceAnomalyRulesServiceImpl;
import com.fenlazo.locator.bizlogic.MeServiceImpl;
import com.fenlazo.locator.bizlogic.OverviewServiceImpl;
import com.fenlazo.locator.bizlogic.applist.AppListServiceImpl;
import com.fenlazo.locator.bizlogic.apptentive.impl.ApptentiveServiceImpl;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncStatusServiceImpl;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.MultiDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.controls.impl.OnboardingServiceImpl;
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.emails.EmailsServiceImpl;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.bizlogic.encryption.impl.PubNubCryptoServiceImpl;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;
import com.fenlazo.locator.bizlogic.group.impl.GroupDeletionServiceImpl;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationSettingsService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationCheckInServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationSubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.manualdhcp.ManualDhcpSubscriberService;
import com.fenlazo.locator.bizlogic.manualdhcp.impl.ManualDhcpSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataServiceImpl;
import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl;
import com.fenlazo.locator.bizlogic.receivers.BroadcastReceiverInfo;
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar;
import com.fenlazo.locator.bizlogic.receivers.impl.ReceiverRegistrarImpl;
import com.fenlazo.locator.bizlogic.role.SyncRoleDataService;
import com.fenlazo.locator.bizlogic.schedulecheck.CheckinEventSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManager;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManagerImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworking;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworkingImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckServiceImpl;
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService;
import com.fenlazo.locator.bizlogic.screentime.impl.ScreenTimeReportServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.WebAppDialogServiceImpl;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.tos.impl.TosServiceImpl;
import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.bizlogic.user.UserDeletionService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonCanAddUserService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserDeletionService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl;
import com.fenlazo.locator.data.manager.AppListDataManager;
import com.fenlazo.locator.data.manager.ApptentiveDataManager;
import com.fenlazo.locator.data.manager.EventsDataManager;
import com.fenlazo.locator.data.manager.ExportDeletePersonalDataDataManager;
import com.fenlazo.locator.data.manager.LocationCheckInDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.MultiDeviceDataManager;
import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager;
import com.fenlazo.locator.data.manager.TosDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.manager.impl.AppListDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ApptentiveDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.DnsActivityDataProviderImpl;
import com.fenlazo.locator.data.manager.impl.EmailsDataManager;
import com.fenlazo.locator.data.manager.impl.EmailsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.EventsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ExportDeletePersonalDataDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManager;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LocationCheckInDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MultiDeviceDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ScreenTimeReportDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.TosDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UserDataManagerImpl;
import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.locator.data.network.apptentive.impl.ApptentiveNetworkingImpl;
import com.fenlazo.locator.data.network.pubsub.impl.EventMessageListener;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor;
import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.locator.data.network.rest.EventsNetworking;
import com.fenlazo.locator.data.network.rest.ExportDeletePersonalDataNetworking;
import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;
import com.fenlazo.locator.data.network.rest.GroupsNetworking;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.network.rest.ScreenTimeReportNetworking;
import com.fenlazo.locator.data.network.rest.TosNetworking;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.network.rest.impl.DnsActivityNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworking;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.EventsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ExportDeletePersonalDataNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GeofenceAnomalyRulesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GroupsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MultiDeviceNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.TosNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UserNetworkingImpl;
import com.fenlazo.locator.data.stores.GroupsStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.LocationStoreImpl;
import com.fenlazo.locator.data.stores.SharedPreferenceStore;
import com.fenlazo.locator.data.stores.impl.GroupsStoreImpl;
import com.fenlazo.locator.data.stores.impl.PendingAuthDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.SignUpDataStoreImpl;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.presentation.notification.CheckinPopupNotification;
import com.fenlazo.locator.presentation.notification.ManualDhcpPopupNotification;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor;
import com.fenlazo.locator.presentation.notification.navigation.ParentPushNotificationActionHandler;
import com.fenlazo.locator.presentation.pcb.navigation.ParentProhibitedCountriesBlockActionHandler;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.locator.util.GeocodeAddressUtil;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;
import com.fenlazo.ring.gateway.api.DataExportApi;
import com.fenlazo.ring.gateway.api.DnsActivityApi;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;
import com.fenlazo.ring.gateway.api.EmailsApi;
import com.fenlazo.ring.gateway.api.EventsApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.InviteAdminApi;
import com.fenlazo.ring.gateway.api.MobileBillingApi;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;
import com.fenlazo.ring.gateway.api.TosApi;
import com.fenlazo.ring.gateway.api.UsersApi;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;
import com.fenlazo.ring.navigator.ActionHandler;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeReportNetworkingImpl;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds one javax.inject.Provider per binding rather than the objects themselves, so nothing is
 * built until get() is called. This also lets a binding that depends on another be wired before
 * the other's instance exists. No field has an initializer, so each one is null until it is
 * assigned, and calling get() on an unassigned field throws NullPointerException. The fields are
 * public and not final, so any code holding the component can replace a provider, and every later
 * get() through that field reaches the replacement.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    /**
     * Provider.get() may return a fresh object or the same one on each call. The binding decides
     * which, not this field, so callers should not cache a result on the assumption that it is
     * shared or that it is new.
     */
    public Provider<OverviewNetworkingImpl> overviewNetworkingImpl;
    public Provider<UserImageService> userImageService;
    public Provider<SyncRoleDataService> syncRoleDataService;
    public Provider<TosApi> tosApi;
    public Provider<VerizonCanAddUserService> verizonCanAddUserService;
    public Provider<LocationPublisherService> locationPublisherService;
    public Provider<ContactsService> contactsService;
    public Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherService;
    public Provider<ParentProhibitedCountriesBlockActionHandler> parentProhibitedCountriesBlockActionHandler;
    public Provider<BatteryService> batteryService;
    public Provider<UsageActivityFeatureService> usageActivityFeatureService;
    public Provider<GeofenceAnomalyRulesNetworkingImpl> geofenceAnomalyRulesNetworkingImpl;
    /**
     * Interface-typed counterpart of overviewNetworkingImpl. Code that only needs the
     * OverviewNetworking contract should take this field, which leaves the concrete type behind
     * overviewNetworkingImpl free to change. The same interface and Impl pairing runs through most
     * of the fields below.
     */
    public Provider<OverviewNetworking> overviewNetworking;
    public Provider<MapMarkerProvider> mapMarkerProvider;
    public Provider<LocalyticsServiceImpl> localyticsServiceImpl;
    public Provider<TosNetworkingImpl> tosNetworkingImpl;
    public Provider<CanAddUserService> canAddUserService;
    /**
     * This field and scheduleChecksApi both provide ScheduleChecksApi. With two providers of one
     * type, only the field chosen decides which binding a consumer gets, so swapping the two names
     * silently changes the instance. The same holds for every retrofit-prefixed API field and its
     * unprefixed partner, such as retrofitUsersApi and usersApi, or retrofitGroupsApi and
     * groupsApi.
     */
    public Provider<ScheduleChecksApi> retrofitScheduleChecksApi;
    public Provider<ContactSyncStatusServiceImpl> contactSyncStatusServiceImpl;
    public Provider<GeocodeAddressUtil> geocodeAddressUtil;
    /**
     * Shares its type, Provider<Set<ActionHandler>>, with actionHandlerSetAlt, so the two can be
     * mixed up without any type error. Being a Set, it holds handlers that compare equal under
     * equals() only once. It may also be empty, and callers iterating it then do nothing.
     */
    public Provider<Set<ActionHandler>> actionHandlerSet;
    public Provider<SharedPreferenceStore> sharedPreferenceStore;
    public Provider<GroupDeletionServiceImpl> groupDeletionServiceImpl;
    public Provider<GeofenceAnomalyRulesNetworking> geofenceAnomalyRulesNetworking;
    /**
     * Shares the SharedPreferences type with secondarySharedPreferences. Reading through one field
     * and writing through the other need not touch the same store, so a value should be read back
     * through the field it was written with.
     */
    public Provider<SharedPreferences> sharedPreferences;
    public Provider<ProfileIconGenerator> profileIconGenerator;
    public Provider<ExternalAnalyticsService> externalAnalyticsService;
    public Provider<TosNetworking> tosNetworking;
    public Provider<VerizonUserDeletionService> verizonUserDeletionService;
    public Provider<ScheduleChecksApi> scheduleChecksApi;
    /**
     * Interface-typed counterpart of contactSyncStatusServiceImpl. Note that this interface is
     * imported from a different package than its Impl.
     */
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
    public Provider<SharedPreferences> secondarySharedPreferences;
    public Provider<DataExportApi> retrofitDataExportApi;
    /**
     * Same type as actionHandlerSet. Only the field name separates the two sets, so both must be
     * kept when renaming or merging fields.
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
     * One of three single BroadcastReceiverInfo providers, together with broadcastReceiverInfoAlt
     * and broadcastReceiverInfoAlt2. All three share a type, so only the field name tells them
     * apart.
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
     * Gives the receivers as a Set, so entries equal under equals() appear once. An empty set is a
     * valid value, and a caller that iterates it registers nothing.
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
    /**
     * Concrete side of receiverRegistrar. Code that depends on ReceiverRegistrar should read the
     * interface field instead of this one.
     */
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
    /**
     * Interface-typed provider for registering receivers. Which object get() returns, and whether
     * it is shared, is set by the binding assigned here.
     */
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
    /**
     * Unlike most API fields, mobileBillingApi and prohibitedCountryApi have no retrofit-prefixed
     * partner of the same type. A field name here therefore maps to a single binding.
     */
    public Provider<MobileBillingApi> mobileBillingApi;
    public Provider<ProhibitedCountryApi> prohibitedCountryApi;
    public Provider<GroupsApi> groupsApi;
    public Provider<ApptentiveServiceImpl> apptentiveServiceImpl;
    public Provider<MultiDeviceServiceImpl> multiDeviceServiceImpl;
    public Provider<DnsSummaryApi> dnsSummaryApi;
    public Provider<EventsServiceImpl> eventsServiceImpl;
    public Provider<GroupsStore> groupsStore;
    public Provider<CheckinEventSubscriberServiceImpl> checkinEventSubscriberServiceImpl;
    public Provider<EventMessageListener> eventMessageListener;
}
