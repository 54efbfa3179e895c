package com.fenlazo.locator.app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl_Factory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule_ContactsApiFactory;
import com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule_ContactsApiFactory;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManager;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl_Factory;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl_Factory;
import com.fenlazo.locator.analytics.GeofenceAlertEvents_Factory;
import com.fenlazo.locator.analytics.LocationCheckInEvents_Factory;
import com.fenlazo.locator.analytics.ScheduleAlertsEvents_Factory;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.PickMeUpServiceImpl;
import com.fenlazo.locator.bizlogic.PickMeUpServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncStatusServiceImpl;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncStatusServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.bizlogic.devicedetail.impl.DeviceDetailSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.group.GroupService;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.impl.BestLocationComparator_Factory;
import com.fenlazo.locator.bizlogic.location.impl.CheckinEventSubscriberService;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LastKnownLocationServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationCheckInServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationCheckInServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.malicioussite.impl.MaliciousSiteVisitedSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.message.impl.MessageSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.noaction.impl.NoActionSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.CheckinEventSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.CheckinEventSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManager;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManagerImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworking;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworkingImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworkingImpl_Factory;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckServiceImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.settings.notification.impl.NotificationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.bizlogic.user.impl.EditUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.FilterSortUserServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.FilterSortUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.UserNotificationsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.UserServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserServiceImpl_Factory;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;
import com.fenlazo.locator.data.manager.GroupsDataManager;
import com.fenlazo.locator.data.manager.LocationCheckInDataManager;
import com.fenlazo.locator.data.manager.PickMeUpDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.manager.UserNotificationsDataManager;
import com.fenlazo.locator.data.manager.impl.ContactSyncStatusDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ContactSyncStatusDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.GroupsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.GroupsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.LocationCheckInDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LocationCheckInDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.NetworkLocateDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PickMeUpDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PickMeUpDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.UserNotificationsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UserNotificationsDataManagerImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.rest.GroupsNetworking;
import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.locator.data.network.rest.UserNotificationsNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ContactSyncApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_InviteAdminApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PickMeUpApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UserNotificationsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ContactSyncApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_InviteAdminApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PickMeUpApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UserNotificationsApiFactory;
import com.fenlazo.locator.data.network.rest.impl.ContactSyncStatusNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ContactSyncStatusNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GroupsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GroupsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PickMeUpNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PickMeUpNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.UserNotificationsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UserNotificationsNetworkingImpl_Factory;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.locator.data.stores.GroupsStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideContactSyncStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideLocationCheckInPreferenceStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvidePickMeUpLocationSharingStoreFactory;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.GroupsStoreImpl;
import com.fenlazo.locator.data.stores.impl.GroupsStoreImpl_Factory;
import com.fenlazo.locator.presentation.notification.CheckinPopupNotification;
import com.fenlazo.locator.presentation.notification.CheckinPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceDetailPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceStatusChangePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.GeofencePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.LicenceExpirationPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.MaliciousSiteVisitedNotification_Factory;
import com.fenlazo.locator.presentation.notification.MessagePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.NoActionPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.ScheduleCheckPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.ScoutConnectionStatusPopupNotification_Factory;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator;
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator_Factory;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ContactSyncApi;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.InviteAdminApi;
import com.fenlazo.ring.gateway.api.PickMeUpApi;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger component for the parent app. Every binding is held as a Provider. A field named after a
 * concrete class (xxxImpl) holds the bare factory, which builds a new object on each get(). The
 * field named after the interface wraps that factory in DoubleCheck, so the component builds it
 * once and shares it. Code that should see the shared instance must read the interface field, not
 * the Impl one.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    public Provider<PlaceService> placeService;
    public Provider<SharedPreferences> contactSyncPreferences;
    public Provider<EditUserService> editUserService;
    public Provider<ReactiveStore> reactiveStore;
    public Provider<ContactSyncApi> contactSyncApiPrimary;
    public Provider<UserServiceImpl> userServiceImpl;
    public Provider<ContactSyncApi> contactSyncApi;
    public Provider<UserService> userService;
    public Provider<UserFinderService> userFinderService;
    public Provider<ContactSyncStatusNetworkingImpl> contactSyncStatusNetworkingImpl;
    public Provider<SharedPreferences> pickMeUpPreferences;
    public Provider<GeoProviderService> geoProviderService;
    public Provider<ContactSyncStatusNetworking> contactSyncStatusNetworking;
    public Provider<PickMeUpApi> pickMeUpApiPrimary;
    public Provider<GeospatialMeasurer> geospatialMeasurer;
    public Provider<ContactSyncStatusDataManagerImpl> contactSyncStatusDataManagerImpl;
    public Provider<PickMeUpApi> pickMeUpApi;
    public Provider<ContactSyncStatusDataManager> contactSyncStatusDataManager;
    public Provider<PickMeUpNetworkingImpl> pickMeUpNetworkingImpl;
    public Provider<ContactsApi> contactsApiPrimary;
    public Provider<PickMeUpNetworking> pickMeUpNetworking;
    public Provider<ContactsApi> contactsApi;
    public Provider<PickMeUpDataManagerImpl> pickMeUpDataManagerImpl;
    public Provider<ContactsDataStoreImpl> contactsDataStoreImpl;
    public Provider<PickMeUpDataManager> pickMeUpDataManager;
    public Provider<ContactsDataStore> contactsDataStore;
    public Provider<FilterSortUserServiceImpl> filterSortUserServiceImpl;
    public Provider<ContactsNetworkingImpl> contactsNetworkingImpl;
    public Provider<FilterSortUserService> filterSortUserService;
    public Provider<ContactsDataManagerImpl> contactsDataManagerImpl;
    public Provider<PickMeUpServiceImpl> pickMeUpServiceImpl;
    public Provider<ContactsDataManager> contactsDataManager;
    public Provider<PickMeUpService> pickMeUpService;
    public Provider<ContactsServiceImpl> contactsServiceImpl;
    public Provider<LocationPublisherService> locationPublisherService;
    public Provider<ContactsService> contactsService;
    public Provider<ContactSyncStatusServiceImpl> contactSyncStatusServiceImpl;
    public Provider<ScheduleChecksApi> scheduleChecksApi;
    public Provider<ContactSyncStatusService> contactSyncStatusService;
    public Provider<ScheduleCheckNetworkingImpl> scheduleCheckNetworkingImpl;
    public Provider<SharedPreferences> locationCheckInPreferences;
    public Provider<LocationStore> locationStore;
    public Provider<ScheduleCheckNetworking> scheduleCheckNetworking;
    public Provider<LocationCheckInDataManagerImpl> locationCheckInDataManagerImpl;
    public Provider<ScheduleCheckDataManagerImpl> scheduleCheckDataManagerImpl;
    public Provider<LocationCheckInDataManager> locationCheckInDataManager;
    public Provider<OverviewService> overviewService;
    public Provider<ScheduleCheckDataManager> scheduleCheckDataManager;
    public Provider<AddressPopulator> addressPopulator;
    public Provider<MeService> meService;
    public Provider<ScheduleCheckServiceImpl> scheduleCheckServiceImpl;
    public Provider<LastKnownLocationServiceImpl> lastKnownLocationServiceImpl;
    public Provider<ScheduleCheckService> scheduleCheckService;
    public Provider<LastKnownLocationService> lastKnownLocationService;
    public Provider<InviteAdminApi> inviteAdminApi;
    public Provider<LocalDeviceLocationServiceImpl> localDeviceLocationServiceImpl;
    public Provider<InviteAdminApi> inviteAdminApi2;
    public Provider<LocalDeviceLocationService> localDeviceLocationService;
    public Provider<UserDataManager> userDataManager;
    public Provider<GroupsNetworkingImpl> groupsNetworkingImpl;
    public Provider<LocationCheckInServiceImpl> locationCheckInServiceImpl;
    public Provider<GroupsNetworking> groupsNetworking;
    public Provider<LocationCheckInService> locationCheckInService;
    public Provider<GroupsStoreImpl> groupsStoreImpl;
    public Provider<CheckinPopupNotification> checkinPopupNotification;
    public Provider<GroupsApi> groupsApi2;
    public Provider<GroupsStore> groupsStore;
    public Provider<CheckinEventSubscriberServiceImpl> checkinEventSubscriberServiceImpl;
    public Provider<FolderNetworkingImpl> folderNetworkingImpl;
    public Provider<GroupsDataManagerImpl> groupsDataManagerImpl;
    public Provider<CheckinEventSubscriberService> checkinEventSubscriberService;
    public Provider<NotificationManager> notificationManager;
    public Provider<GroupsDataManager> groupsDataManager;
    public Provider<UserNotificationsApi> retrofitUserNotificationsApi;
    public Provider<EventPublisher> eventPublisher;
    public Provider<NotificationChannels> notificationChannels;
    public Provider<GroupServiceImpl> groupServiceImpl;
    public Provider<UserNotificationsApi> userNotificationsApi;
    public Provider<ContextResourceProvider> contextResourceProvider;
    public Provider<GroupService> groupService;
    public Provider<UserNotificationsNetworkingImpl> userNotificationsNetworkingImpl;
    public Provider<GeocodeUtil> geocodeUtil;
    public Provider<UserNotificationsNetworking> userNotificationsNetworking;
    public Provider<Context> context;
    public Provider<FeedbackService> feedbackService;
    public Provider<LocationSharingStateHelper> locationSharingStateHelper;
    public Provider<DnsCollectionOptionStore> dnsCollectionOptionStore;
    public Provider<LocalDeviceLocationStateServiceImpl> localDeviceLocationStateServiceImpl;
    public Provider<PlaceMatcherServiceImpl> placeMatcherServiceImpl;
    public Provider<UserNotificationsDataManagerImpl> userNotificationsDataManagerImpl;
    public Provider<TimezonesListServiceImpl> timezonesListServiceImpl;
    public Provider<NetworkLocateDataManagerImpl> networkLocateDataManagerImpl;
    public Provider<NotificationSettingsServiceImpl> notificationSettingsServiceImpl;
    public Provider<PlaceMatcherService> placeMatcherService;
    public Provider<UserNotificationsDataManager> userNotificationsDataManager;

    /**
     * Wires the providers in dependency order. Each factory constructor receives the current value
     * of every field passed to it, not a live link to that field. So a field must be assigned
     * above the first line that passes it along. Moving an assignment below its first consumer
     * hands that consumer a null provider, and nothing fails until get() is called. Fields that
     * are only read here must already be set when this method runs: accessTokenValidator,
     * dataStore, retrofit, scheduleChecksApi, groupsApi2, placeService, context,
     * notificationManager, reactiveStore and the like. The last parameter's type is written in
     * full because another RetrofitApiModule exists in the locator REST package, and only the
     * contacts one is taken as an instance here.
     */
    public final void initializeProviders(ApiModule apiModule,
                                          PreferenceFileModule preferenceFileModule,
                                          GeocoderModule geocoderModule,
                                          ContactsApiModule contactsApiModule,
                                          com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule retrofitApiModule2) {
        // ConverterFactory_Factory.create() is called again at each consumer rather than kept in a
        // field. Each networking factory receives its own converter factory provider.
        this.scheduleCheckNetworkingImpl = new ScheduleCheckNetworkingImpl_Factory(accessTokenValidator, scheduleChecksApi, ConverterFactory_Factory.create(), dataStore);
        // Wrapping in DoubleCheck makes the first get() build the networking object and cache it,
        // and the cache is safe across threads. Every later consumer of scheduleCheckNetworking,
        // including the data manager below, then shares that one instance.
        this.scheduleCheckNetworking =
                DoubleCheck.provider(scheduleCheckNetworkingImpl);
        this.scheduleCheckDataManagerImpl =
                new ScheduleCheckDataManagerImpl_Factory(scheduleCheckNetworking, dataStore);
        this.scheduleCheckDataManager =
                DoubleCheck.provider(scheduleCheckDataManagerImpl);
        // The schedule check chain is networking, then data manager, then service. Each layer is
        // wrapped in DoubleCheck before it is passed to the next. Because of this, all three stay
        // single even if the service is re-created through its bare factory.
        this.scheduleCheckServiceImpl =
                new ScheduleCheckServiceImpl_Factory(scheduleCheckDataManager, currentGroupAndUserService);
        this.scheduleCheckService =
                DoubleCheck.provider(scheduleCheckServiceImpl);
        // The Retrofit-built API goes into a memoized provider first, and ApiModule then receives
        // that provider. The same order is repeated below for contact sync, contacts, user
        // notifications and pick-me-up. The module factory can only receive the Retrofit provider
        // if that provider is assigned first. Memoizing both layers means one API object per
        // component.
        this.inviteAdminApi =
                DoubleCheck.provider(new RetrofitApiModule_InviteAdminApiFactory(
                        retrofit));
        this.inviteAdminApi2 =
                DoubleCheck.provider(new ApiModule_InviteAdminApiFactory(apiModule, inviteAdminApi));
        // The groups networking factory needs both groupsApi2 and inviteAdminApi2. inviteAdminApi2
        // exists only after the two lines above, so this block must stay below them.
        this.groupsNetworkingImpl =
                new GroupsNetworkingImpl_Factory(
                        accessTokenValidator,
                        groupsApi2,
                        inviteAdminApi2,
                        ConverterFactory_Factory.create(),
                        dataStore);
        this.groupsNetworking =
                DoubleCheck.provider(groupsNetworkingImpl);
        // The groups store and the groups networking are each memoized before the data manager
        // takes them. That way every groups data manager built from the bare factory shares one
        // store and one networking object.
        this.groupsStoreImpl =
                new GroupsStoreImpl_Factory(dataStore);
        this.groupsStore = DoubleCheck.provider(groupsStoreImpl);
        this.groupsDataManagerImpl =
                new GroupsDataManagerImpl_Factory(groupsNetworking, groupsStore);
        this.groupsDataManager = DoubleCheck.provider(groupsDataManagerImpl);
        this.groupServiceImpl =
                new GroupServiceImpl_Factory(groupsDataManager);
        this.groupService = DoubleCheck.provider(groupServiceImpl);
        // geocodeUtil is left unwrapped, so each get() builds a new GeocodeUtil. It must be
        // assigned here, early, because both the schedule check notification below and
        // addressPopulator read this field. If the line moved under either of them, that consumer
        // would receive null.
        this.geocodeUtil =
                new GeocoderModule_GeocodeUtilFactory(geocoderModule, geoProviderService, context);
        // The place matcher is built here, ahead of the schedule check popup. The popup factory is
        // the only consumer in this method, and it needs placeMatcherService already assigned.
        this.placeMatcherServiceImpl =
                new PlaceMatcherServiceImpl_Factory(placeService, geospatialMeasurer);
        this.placeMatcherService = DoubleCheck.provider(placeMatcherServiceImpl);
        // The popup notification factories are not memoized, so each get() builds a new
        // notification helper. Only the subscriber service that receives a factory is shared.
        // Arguments are positional and must match the order of each factory's constructor.
        this.scheduleCheckPopupNotification =
                new ScheduleCheckPopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels,
                        groupService,
                        folderService,
                        userFinderService,
                        geocodeUtil,
                        placeMatcherService,
                        ScheduleAlertsEvents_Factory.InstanceHolder.INSTANCE);
        // The subscriber service is handed the notification factory, not an instance. Any
        // notification objects it creates come from that factory's get().
        this.scheduleCheckEventSubscriberServiceImpl =
                new ScheduleCheckEventSubscriberServiceImpl_Factory(
                        scheduleCheckService,
                        scheduleCheckPopupNotification);
        this.scheduleCheckEventSubscriberService =
                DoubleCheck.provider(scheduleCheckEventSubscriberServiceImpl);
        this.messagePopupNotification =
                new MessagePopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels);
        this.messageSubscriberServiceImpl =
                new MessageSubscriberServiceImpl_Factory(messagePopupNotification);
        this.messageSubscriberService =
                DoubleCheck.provider(messageSubscriberServiceImpl);
        this.geofencePopupNotification =
                new GeofencePopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        userFinderService,
                        notificationChannels,
                        GeofenceAlertEvents_Factory.InstanceHolder.INSTANCE,
                        feedbackService);
        this.geofenceSubscriberServiceImpl =
                new GeofenceSubscriberServiceImpl_Factory(geofencePopupNotification);
        this.geofenceSubscriberService =
                DoubleCheck.provider(geofenceSubscriberServiceImpl);
        this.noActionPopupNotification =
                new NoActionPopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels);
        this.noActionSubscriberServiceImpl =
                new NoActionSubscriberServiceImpl_Factory(noActionPopupNotification);
        this.noActionSubscriberService =
                DoubleCheck.provider(noActionSubscriberServiceImpl);
        // In this factory and in the licence expiration and device status change factories,
        // notificationManager comes before contextResourceProvider. That order differs from the
        // other popup factories. Keep each argument list in the order its own constructor
        // declares.
        this.deviceDetailPopupNotification =
                new DeviceDetailPopupNotification_Factory(
                        context,
                        notificationManager,
                        (Provider) contextResourceProvider,
                        notificationChannels);
        this.deviceDetailSubscriberServiceImpl =
                new DeviceDetailSubscriberServiceImpl_Factory(deviceDetailPopupNotification, folderService);
        this.deviceDetailSubscriberService =
                DoubleCheck.provider(deviceDetailSubscriberServiceImpl);
        // The contact sync preferences provider is not memoized. Each get() calls the
        // PreferenceFileModule provide method again.
        this.contactSyncPreferences =
                new PreferenceFileModule_ProvideContactSyncStoreFactory(preferenceFileModule);
        this.contactSyncApiPrimary =
                DoubleCheck.provider(new RetrofitApiModule_ContactSyncApiFactory(
                        retrofit));
        this.contactSyncApi =
                DoubleCheck.provider(new ApiModule_ContactSyncApiFactory(apiModule, contactSyncApiPrimary));
        this.contactSyncStatusNetworkingImpl =
                new ContactSyncStatusNetworkingImpl_Factory(contactSyncApi, accessTokenValidator);
        this.contactSyncStatusNetworking =
                DoubleCheck.provider(contactSyncStatusNetworkingImpl);
        this.contactSyncStatusDataManagerImpl =
                new ContactSyncStatusDataManagerImpl_Factory(contactSyncPreferences, contactSyncStatusNetworking);
        this.contactSyncStatusDataManager =
                DoubleCheck.provider(contactSyncStatusDataManagerImpl);
        // Unlike the other Retrofit API factories, this contacts API factory takes a module
        // instance, retrofitApiModule2, as well as retrofit.
        this.contactsApiPrimary =
                DoubleCheck.provider(new RetrofitApiModule_ContactsApiFactory(
                        retrofitApiModule2,
                        retrofit));
        this.contactsApi =
                DoubleCheck.provider(new ContactsApiModule_ContactsApiFactory(
                        contactsApiModule, contactsApiPrimary));
        // The contacts data store is memoized before the networking and the data manager are
        // built. Both of them receive contactsDataStore, so they share one store.
        this.contactsDataStoreImpl =
                new ContactsDataStoreImpl_Factory(dataStore, reactiveStore);
        this.contactsDataStore = DoubleCheck.provider(contactsDataStoreImpl);
        // contactsNetworkingImpl is left unwrapped. In this method its only consumer is the
        // memoized contacts data manager, so it is built once per data manager instance. Reading
        // the field directly elsewhere would create a separate networking object.
        this.contactsNetworkingImpl =
                new ContactsNetworkingImpl_Factory(contactsApi, contactsDataStore, accessTokenValidator);
        this.contactsDataManagerImpl =
                new ContactsDataManagerImpl_Factory(contactsNetworkingImpl, contactsDataStore);
        this.contactsDataManager =
                DoubleCheck.provider(contactsDataManagerImpl);
        this.contactsServiceImpl =
                new ContactsServiceImpl_Factory(contactsDataManager);
        this.contactsService =
                DoubleCheck.provider(contactsServiceImpl);
        // Contact sync status needs the memoized contactsService. That service is assigned just
        // above, which is why the contacts chain sits between the sync data manager and this line.
        this.contactSyncStatusServiceImpl =
                new ContactSyncStatusServiceImpl_Factory(
                        currentGroupAndUserService,
                        contactSyncStatusDataManager,
                        contactsService);
        this.contactSyncStatusService =
                DoubleCheck.provider(contactSyncStatusServiceImpl);
        // The location check-in preferences come from the same PreferenceFileModule instance as
        // the contact sync and pick-me-up preferences. Each has its own provide method.
        this.locationCheckInPreferences =
                new PreferenceFileModule_ProvideLocationCheckInPreferenceStoreFactory(preferenceFileModule);
        this.locationCheckInDataManagerImpl =
                new LocationCheckInDataManagerImpl_Factory(dataStore, locationCheckInPreferences);
        this.locationCheckInDataManager =
                DoubleCheck.provider(locationCheckInDataManagerImpl);
        // addressPopulator depends on geocodeUtil, so it must follow the assignment of that field.
        this.addressPopulator =
                new AddressPopulator_Factory(geocodeUtil);
        // Last known location needs addressPopulator, so this comes after it.
        // BestLocationComparator is passed as a shared static factory instance rather than a new
        // factory.
        this.lastKnownLocationServiceImpl =
                new LastKnownLocationServiceImpl_Factory(
                        overviewDataManager,
                        addressPopulator,
                        locationStore,
                        BestLocationComparator_Factory.InstanceHolder.INSTANCE);
        this.lastKnownLocationService =
                DoubleCheck.provider(lastKnownLocationServiceImpl);
        // The local device location service depends on lastKnownLocationService. That is why the
        // last-known chain is built first. locationPublisherService and overviewService are read
        // as they stand when this line runs.
        this.localDeviceLocationServiceImpl =
                new LocalDeviceLocationServiceImpl_Factory(
                        currentGroupAndUserService,
                        lastKnownLocationService,
                        locationStore,
                        context,
                        locationPublisherService,
                        overviewService);
        this.localDeviceLocationService =
                DoubleCheck.provider(localDeviceLocationServiceImpl);
        // Check-in in turn needs localDeviceLocationService, which gives a fixed order:
        // geocodeUtil, then addressPopulator, then last known location, then local device
        // location, then check-in. Reordering any link leaves a null provider in the next one.
        this.locationCheckInServiceImpl =
                new LocationCheckInServiceImpl_Factory(
                        locationCheckInDataManager,
                        localDeviceLocationService,
                        eventPublisher,
                        currentGroupAndUserService,
                        overviewService);
        this.locationCheckInService =
                DoubleCheck.provider(locationCheckInServiceImpl);
        // The check-in popup needs locationCheckInService, so the whole location chain above must
        // come before it.
        this.checkinPopupNotification =
                new CheckinPopupNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels,
                        userFinderService,
                        locationCheckInService,
                        LocationCheckInEvents_Factory.InstanceHolder.INSTANCE);
        this.checkinEventSubscriberServiceImpl =
                new CheckinEventSubscriberServiceImpl_Factory(checkinPopupNotification);
        this.checkinEventSubscriberService =
                DoubleCheck.provider(checkinEventSubscriberServiceImpl);
        // User notifications uses the same two-layer API wiring. The networking, data manager and
        // service that follow are each memoized before the next layer receives them.
        this.retrofitUserNotificationsApi =
                DoubleCheck.provider(new RetrofitApiModule_UserNotificationsApiFactory(
                        retrofit));
        this.userNotificationsApi =
                DoubleCheck.provider(new ApiModule_UserNotificationsApiFactory(
                        apiModule,
                        retrofitUserNotificationsApi));
        this.userNotificationsNetworkingImpl =
                new UserNotificationsNetworkingImpl_Factory(
                        accessTokenValidator,
                        userNotificationsApi,
                        ConverterFactory_Factory.create());
        this.userNotificationsNetworking =
                DoubleCheck.provider(userNotificationsNetworkingImpl);
        // The user notifications data manager shares dataStore and reactiveStore with the other
        // data managers and stores built in this method.
        this.userNotificationsDataManagerImpl =
                new UserNotificationsDataManagerImpl_Factory(
                        userNotificationsNetworking,
                        dataStore,
                        reactiveStore);
        this.userNotificationsDataManager =
                DoubleCheck.provider(userNotificationsDataManagerImpl);
        this.userNotificationsServiceImpl =
                new UserNotificationsServiceImpl_Factory(userNotificationsDataManager, currentGroupAndUserService);
        this.userNotificationsService =
                DoubleCheck.provider(userNotificationsServiceImpl);
        this.maliciousSiteVisitedNotification =
                new MaliciousSiteVisitedNotification_Factory(
                        context,
                        (Provider) contextResourceProvider,
                        notificationManager,
                        notificationChannels);
        this.maliciousSiteVisitedSubscriberServiceImpl =
                new MaliciousSiteVisitedSubscriberServiceImpl_Factory(maliciousSiteVisitedNotification);
        this.maliciousSiteVisitedSubscriberService =
                DoubleCheck.provider(maliciousSiteVisitedSubscriberServiceImpl);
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
                DoubleCheck.provider(scoutConnectionStatusSubscriberServiceImpl);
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
                DoubleCheck.provider(licenseExpirationSubscriberServiceImpl);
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
                DoubleCheck.provider(deviceStatusChangeSubscriberServiceImpl);
        // The edit user service must be memoized before userServiceImpl. The user service takes
        // editUserService as well as userDataManager, so both go on to share one edit service.
        this.editUserServiceImpl =
                new EditUserServiceImpl_Factory(userDataManager);
        this.editUserService =
                DoubleCheck.provider(editUserServiceImpl);
        this.userServiceImpl =
                new UserServiceImpl_Factory(userDataManager, editUserService);
        this.userService = DoubleCheck.provider(userServiceImpl);
        // The pick-me-up preferences provider is not memoized, like the other preference providers
        // here.
        this.pickMeUpPreferences =
                new PreferenceFileModule_ProvidePickMeUpLocationSharingStoreFactory(preferenceFileModule);
        this.pickMeUpApiPrimary =
                DoubleCheck.provider(new RetrofitApiModule_PickMeUpApiFactory(
                        retrofit));
        this.pickMeUpApi =
                DoubleCheck.provider(new ApiModule_PickMeUpApiFactory(apiModule, pickMeUpApiPrimary));
        this.pickMeUpNetworkingImpl =
                new PickMeUpNetworkingImpl_Factory(
                        accessTokenValidator,
                        pickMeUpApi,
                        ConverterFactory_Factory.create());
        this.pickMeUpNetworking =
                DoubleCheck.provider(pickMeUpNetworkingImpl);
        // The pick-me-up data manager combines its preferences, locationStore, the memoized
        // pick-me-up networking and currentGroupAndUserService. pickMeUpNetworking is assigned two
        // lines above, so it is ready when this line runs.
        this.pickMeUpDataManagerImpl =
                new PickMeUpDataManagerImpl_Factory(
                        pickMeUpPreferences,
                        locationStore,
                        pickMeUpNetworking,
                        currentGroupAndUserService);
        this.pickMeUpDataManager =
                DoubleCheck.provider(pickMeUpDataManagerImpl);
        // filterSortUserService is built here because the pick-me-up service needs it. If this
        // moved below the pick-me-up service, that service would receive null.
        this.filterSortUserServiceImpl =
                new FilterSortUserServiceImpl_Factory(currentGroupAndUserService);
        this.filterSortUserService =
                DoubleCheck.provider(filterSortUserServiceImpl);
        // The pick-me-up service is the last link in its chain. meService and userFinderService
        // are read as they stand when this line runs.
        this.pickMeUpServiceImpl =
                new PickMeUpServiceImpl_Factory(
                        meService,
                        pickMeUpDataManager,
                        currentGroupAndUserService,
                        userFinderService,
                        filterSortUserService);
        this.pickMeUpService =
                DoubleCheck.provider(pickMeUpServiceImpl);
    }

}
