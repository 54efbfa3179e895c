/*
 * Builds EventProcessor instances for Dagger from one javax.inject Provider per EventProcessor
 * constructor parameter. The constructor and create only keep those providers; nothing is resolved
 * until get() is called. Each get() asks every provider for a value and passes the 32 results, in
 * EventProcessor's parameter order, to a new EventProcessor. Whether two processors share
 * collaborators depends on what each provider returns, not on this class.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.devicedetail.DeviceDetailSubscriberService;
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.geofence.GeofenceSubscriberService;
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.impl.CheckinEventSubscriberService;
import com.fenlazo.locator.bizlogic.malicioussite.MaliciousSiteVisitedSubscriberService;
import com.fenlazo.locator.bizlogic.manualdhcp.ManualDhcpSubscriberService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.message.MessageSubscriberService;
import com.fenlazo.locator.bizlogic.noaction.NoActionSubscriberService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberService;
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberService;
import com.fenlazo.locator.bizlogic.user.UserNotificationsService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;

import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no EventProcessor of its own; its single get(), from Dagger's Factory interface, is how
 * the graph obtains one.
 */
public final class EventProcessor_Factory implements Factory<EventProcessor> {
    /**
     * Supplies the whole handler set. get() asks for it once per EventProcessor, and that set is
     * what processEvent offers unmatched event types to.
     */
    public final Provider<Set<EventProcessor.EventHandler>> eventHandlersProvider;
    public final Provider<BannerStatusStore> bannerStatusStoreProvider;
    public final Provider<LocationPublisherService> locationPublisherServiceProvider;
    public final Provider<ScheduleCheckEventSubscriberService> scheduleCheckEventSubscriberServiceProvider;
    public final Provider<MessageSubscriberService> messageSubscriberServiceProvider;
    /**
     * Supplies the collaborator that receives every GeofenceEvent routed by processEvent.
     */
    public final Provider<GeofenceSubscriberService> geofenceSubscriberServiceProvider;
    public final Provider<GeofencePublisherService> geofencePublisherServiceProvider;
    public final Provider<OverviewService> overviewServiceProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<NoActionSubscriberService> noActionSubscriberServiceProvider;
    public final Provider<DeviceDetailSubscriberService> deviceDetailSubscriberServiceProvider;
    /**
     * Supplies the LocationStore that onLocation writes each location into and reads the pending
     * request from.
     */
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<GeofenceAlertEvents> geofenceAlertEventsProvider;
    /**
     * LocationAnalytics also defines RequestReceivedVia, the value processEvent takes alongside
     * each event.
     */
    public final Provider<LocationAnalytics> locationAnalyticsProvider;
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<ContactSyncStatusService> contactSyncStatusServiceProvider;
    /**
     * Supplies the collaborator handed each CheckinEvent.
     */
    public final Provider<CheckinEventSubscriberService> checkinEventSubscriberServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<UserNotificationsService> userNotificationsServiceProvider;
    public final Provider<MaliciousSiteVisitedSubscriberService> maliciousSiteVisitedSubscriberServiceProvider;
    public final Provider<ScoutConnectionStatusSubscriberService> scoutConnectionStatusSubscriberServiceProvider;
    public final Provider<LicenseExpirationSubscriberService> licenseExpirationSubscriberServiceProvider;
    public final Provider<DeviceStatusChangeSubscriberService> deviceStatusChangeSubscriberServiceProvider;
    /**
     * Supplies the collaborator handed each PickMeUpChangeEvent.
     */
    public final Provider<PickMeUpEventProcessor> pickMeUpEventProcessorProvider;
    public final Provider<LocationStateChangedReceiver> locationStateChangedReceiverProvider;
    public final Provider<ExportDeletePersonalDataService> exportDeletePersonalDataServiceProvider;
    public final Provider<ManualDhcpSubscriberService> manualDhcpSubscriberServiceProvider;
    public final Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider;
    public final Provider<ActivationFlagsService> activationFlagsServiceProvider;
    public final Provider<WebAppUpdatedConsentsService> webAppUpdatedConsentsServiceProvider;

    /**
     * Only stores the 32 providers and calls none of them. A dependency that cannot be built
     * therefore fails when get() runs, not when the factory is created.
     */
    public EventProcessor_Factory(Provider<Set<EventProcessor.EventHandler>> eventHandlersProvider, Provider<BannerStatusStore> bannerStatusStoreProvider, Provider<LocationPublisherService> locationPublisherServiceProvider, Provider<ScheduleCheckEventSubscriberService> scheduleCheckEventSubscriberServiceProvider, Provider<MessageSubscriberService> messageSubscriberServiceProvider, Provider<GeofenceSubscriberService> geofenceSubscriberServiceProvider, Provider<GeofencePublisherService> geofencePublisherServiceProvider, Provider<OverviewService> overviewServiceProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<NoActionSubscriberService> noActionSubscriberServiceProvider, Provider<DeviceDetailSubscriberService> deviceDetailSubscriberServiceProvider, Provider<LocationStore> locationStoreProvider, Provider<GeofenceAlertEvents> geofenceAlertEventsProvider, Provider<LocationAnalytics> locationAnalyticsProvider, Provider<FolderService> folderServiceProvider, Provider<ContactSyncStatusService> contactSyncStatusServiceProvider, Provider<CheckinEventSubscriberService> checkinEventSubscriberServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<UserNotificationsService> userNotificationsServiceProvider, Provider<MaliciousSiteVisitedSubscriberService> maliciousSiteVisitedSubscriberServiceProvider, Provider<ScoutConnectionStatusSubscriberService> scoutConnectionStatusSubscriberServiceProvider, Provider<LicenseExpirationSubscriberService> licenseExpirationSubscriberServiceProvider, Provider<DeviceStatusChangeSubscriberService> deviceStatusChangeSubscriberServiceProvider, Provider<PickMeUpEventProcessor> pickMeUpEventProcessorProvider, Provider<LocationStateChangedReceiver> locationStateChangedReceiverProvider, Provider<ExportDeletePersonalDataService> exportDeletePersonalDataServiceProvider, Provider<ManualDhcpSubscriberService> manualDhcpSubscriberServiceProvider, Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider, Provider<ActivationFlagsService> activationFlagsServiceProvider, Provider<WebAppUpdatedConsentsService> webAppUpdatedConsentsServiceProvider) {
        this.eventHandlersProvider = eventHandlersProvider;
        this.bannerStatusStoreProvider = bannerStatusStoreProvider;
        this.locationPublisherServiceProvider = locationPublisherServiceProvider;
        this.scheduleCheckEventSubscriberServiceProvider = scheduleCheckEventSubscriberServiceProvider;
        this.messageSubscriberServiceProvider = messageSubscriberServiceProvider;
        this.geofenceSubscriberServiceProvider = geofenceSubscriberServiceProvider;
        this.geofencePublisherServiceProvider = geofencePublisherServiceProvider;
        this.overviewServiceProvider = overviewServiceProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.noActionSubscriberServiceProvider = noActionSubscriberServiceProvider;
        this.deviceDetailSubscriberServiceProvider = deviceDetailSubscriberServiceProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.geofenceAlertEventsProvider = geofenceAlertEventsProvider;
        this.locationAnalyticsProvider = locationAnalyticsProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.contactSyncStatusServiceProvider = contactSyncStatusServiceProvider;
        this.checkinEventSubscriberServiceProvider = checkinEventSubscriberServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.userNotificationsServiceProvider = userNotificationsServiceProvider;
        this.maliciousSiteVisitedSubscriberServiceProvider = maliciousSiteVisitedSubscriberServiceProvider;
        this.scoutConnectionStatusSubscriberServiceProvider = scoutConnectionStatusSubscriberServiceProvider;
        this.licenseExpirationSubscriberServiceProvider = licenseExpirationSubscriberServiceProvider;
        this.deviceStatusChangeSubscriberServiceProvider = deviceStatusChangeSubscriberServiceProvider;
        this.pickMeUpEventProcessorProvider = pickMeUpEventProcessorProvider;
        this.locationStateChangedReceiverProvider = locationStateChangedReceiverProvider;
        this.exportDeletePersonalDataServiceProvider = exportDeletePersonalDataServiceProvider;
        this.manualDhcpSubscriberServiceProvider = manualDhcpSubscriberServiceProvider;
        this.analyticsPropertiesServiceProvider = analyticsPropertiesServiceProvider;
        this.activationFlagsServiceProvider = activationFlagsServiceProvider;
        this.webAppUpdatedConsentsServiceProvider = webAppUpdatedConsentsServiceProvider;
    }

    /**
     * Each call builds a fresh EventProcessor and calls get() on all 32 providers, so a caller
     * holding this factory receives a new processor per call. Whether the processor's dependencies
     * are new as well is decided by each provider.
     */
    @Override
    public EventProcessor get() {
        // Arguments follow EventProcessor's constructor order: eventHandlers first, locationStore
        // 13th, webAppUpdatedConsentsService 32nd. Every parameter type is different, so swapping
        // two arguments fails to compile rather than wiring the wrong service. Adding a parameter
        // to EventProcessor means adding a field, a constructor and create parameter, and an
        // argument here, all in the same position.
        return new EventProcessor(eventHandlersProvider.get(), bannerStatusStoreProvider.get(), locationPublisherServiceProvider.get(), scheduleCheckEventSubscriberServiceProvider.get(), messageSubscriberServiceProvider.get(), geofenceSubscriberServiceProvider.get(), geofencePublisherServiceProvider.get(), overviewServiceProvider.get(), accessTokenValidatorProvider.get(), enrollmentStateManagerProvider.get(), noActionSubscriberServiceProvider.get(), deviceDetailSubscriberServiceProvider.get(), locationStoreProvider.get(), geofenceAlertEventsProvider.get(), locationAnalyticsProvider.get(), folderServiceProvider.get(), contactSyncStatusServiceProvider.get(), checkinEventSubscriberServiceProvider.get(), currentGroupAndUserServiceProvider.get(), meServiceProvider.get(), userNotificationsServiceProvider.get(), maliciousSiteVisitedSubscriberServiceProvider.get(), scoutConnectionStatusSubscriberServiceProvider.get(), licenseExpirationSubscriberServiceProvider.get(), deviceStatusChangeSubscriberServiceProvider.get(), pickMeUpEventProcessorProvider.get(), locationStateChangedReceiverProvider.get(), exportDeletePersonalDataServiceProvider.get(), manualDhcpSubscriberServiceProvider.get(), analyticsPropertiesServiceProvider.get(), activationFlagsServiceProvider.get(), webAppUpdatedConsentsServiceProvider.get());
    }

    /**
     * A static alternative to the constructor that takes the same providers in the same order and
     * adds no checks.
     */
    public static EventProcessor_Factory create(Provider<Set<EventProcessor.EventHandler>> eventHandlersProvider, Provider<BannerStatusStore> bannerStatusStoreProvider, Provider<LocationPublisherService> locationPublisherServiceProvider, Provider<ScheduleCheckEventSubscriberService> scheduleCheckEventSubscriberServiceProvider, Provider<MessageSubscriberService> messageSubscriberServiceProvider, Provider<GeofenceSubscriberService> geofenceSubscriberServiceProvider, Provider<GeofencePublisherService> geofencePublisherServiceProvider, Provider<OverviewService> overviewServiceProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<NoActionSubscriberService> noActionSubscriberServiceProvider, Provider<DeviceDetailSubscriberService> deviceDetailSubscriberServiceProvider, Provider<LocationStore> locationStoreProvider, Provider<GeofenceAlertEvents> geofenceAlertEventsProvider, Provider<LocationAnalytics> locationAnalyticsProvider, Provider<FolderService> folderServiceProvider, Provider<ContactSyncStatusService> contactSyncStatusServiceProvider, Provider<CheckinEventSubscriberService> checkinEventSubscriberServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<UserNotificationsService> userNotificationsServiceProvider, Provider<MaliciousSiteVisitedSubscriberService> maliciousSiteVisitedSubscriberServiceProvider, Provider<ScoutConnectionStatusSubscriberService> scoutConnectionStatusSubscriberServiceProvider, Provider<LicenseExpirationSubscriberService> licenseExpirationSubscriberServiceProvider, Provider<DeviceStatusChangeSubscriberService> deviceStatusChangeSubscriberServiceProvider, Provider<PickMeUpEventProcessor> pickMeUpEventProcessorProvider, Provider<LocationStateChangedReceiver> locationStateChangedReceiverProvider, Provider<ExportDeletePersonalDataService> exportDeletePersonalDataServiceProvider, Provider<ManualDhcpSubscriberService> manualDhcpSubscriberServiceProvider, Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider, Provider<ActivationFlagsService> activationFlagsServiceProvider, Provider<WebAppUpdatedConsentsService> webAppUpdatedConsentsServiceProvider) {
        // Passes every provider through unchanged.
        return new EventProcessor_Factory(eventHandlersProvider, bannerStatusStoreProvider, locationPublisherServiceProvider, scheduleCheckEventSubscriberServiceProvider, messageSubscriberServiceProvider, geofenceSubscriberServiceProvider, geofencePublisherServiceProvider, overviewServiceProvider, accessTokenValidatorProvider, enrollmentStateManagerProvider, noActionSubscriberServiceProvider, deviceDetailSubscriberServiceProvider, locationStoreProvider, geofenceAlertEventsProvider, locationAnalyticsProvider, folderServiceProvider, contactSyncStatusServiceProvider, checkinEventSubscriberServiceProvider, currentGroupAndUserServiceProvider, meServiceProvider, userNotificationsServiceProvider, maliciousSiteVisitedSubscriberServiceProvider, scoutConnectionStatusSubscriberServiceProvider, licenseExpirationSubscriberServiceProvider, deviceStatusChangeSubscriberServiceProvider, pickMeUpEventProcessorProvider, locationStateChangedReceiverProvider, exportDeletePersonalDataServiceProvider, manualDhcpSubscriberServiceProvider, analyticsPropertiesServiceProvider, activationFlagsServiceProvider, webAppUpdatedConsentsServiceProvider);
    }
}
