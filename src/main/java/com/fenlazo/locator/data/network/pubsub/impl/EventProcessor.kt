/*
 * Takes each decoded event through processEvent, which picks a path by the event's runtime type.
 * Location events stay in this class: onLocation writes them to LocationStore. When the store's
 * pending location request is for the same user, onLocation also marks that request resolved, so
 * LocationStore is the state this class shares with whoever issued the request. Check-in, geofence
 * and pick-me-up events are passed unchanged to one collaborator each. Every other type is offered
 * to the injected EventHandler set, and a type that no handler claims is only logged.
 */
package com.fenlazo.locator.data.network.pubsub.impl

import com.fenlazo.ActivationFlagsService
import com.fenlazo.locator.analytics.AnalyticsPropertiesService
import com.fenlazo.locator.analytics.GeofenceAlertEvents
import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.devicedetail.DeviceDetailSubscriberService
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.geofence.GeofenceSubscriberService
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberService
import com.fenlazo.locator.bizlogic.location.LocationPublisherService
import com.fenlazo.locator.bizlogic.location.impl.CheckinEventSubscriberService
import com.fenlazo.locator.bizlogic.malicioussite.MaliciousSiteVisitedSubscriberService
import com.fenlazo.locator.bizlogic.manualdhcp.ManualDhcpSubscriberService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.message.MessageSubscriberService
import com.fenlazo.locator.bizlogic.noaction.NoActionSubscriberService
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataService
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberService
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberService
import com.fenlazo.locator.bizlogic.user.UserNotificationsService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.event.CheckinEvent
import com.fenlazo.ring.commons.entities.event.Event
import com.fenlazo.ring.commons.entities.event.GeofenceEvent
import com.fenlazo.ring.commons.entities.event.LocationEvent
import com.fenlazo.ring.commons.entities.event.PickMeUpChangeEvent
import javax.inject.Inject

/**
 * Acts on the family's events, whether they came over PubNub or in a push: a member's location
 * becomes their best known one (and answers a pending request for it), a check-in, a
 * geofence crossing and a pick-me-up are shown to the parent. Other events go to the handlers the graph contributes.
 */
class EventProcessor @Inject constructor(
        val eventHandlers: Set<@JvmSuppressWildcards EventHandler>,
        val bannerStatusStore: BannerStatusStore,
        val locationPublisherService: LocationPublisherService,
        val scheduleCheckEventSubscriberService: ScheduleCheckEventSubscriberService,
        val messageSubscriberService: MessageSubscriberService,
        val geofenceSubscriberService: GeofenceSubscriberService,
        val geofencePublisherService: GeofencePublisherService,
        val overviewService: OverviewService,
        val accessTokenValidator: AccessTokenValidator,
        val enrollmentStateManager: EnrollmentStateManager,
        val noActionSubscriberService: NoActionSubscriberService,
        val deviceDetailSubscriberService: DeviceDetailSubscriberService,
        val locationStore: LocationStore,
        val geofenceAlertEvents: GeofenceAlertEvents,
        val locationAnalytics: LocationAnalytics,
        val folderService: FolderService,
        val contactSyncStatusService: ContactSyncStatusService,
        val checkinEventSubscriberService: CheckinEventSubscriberService,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val meService: MeService,
        val userNotificationsService: UserNotificationsService,
        val maliciousSiteVisitedSubscriberService: MaliciousSiteVisitedSubscriberService,
        val scoutConnectionStatusSubscriberService: ScoutConnectionStatusSubscriberService,
        val licenseExpirationSubscriberService: LicenseExpirationSubscriberService,
        val deviceStatusChangeSubscriberService: DeviceStatusChangeSubscriberService,
        val pickMeUpEventProcessor: PickMeUpEventProcessor,
        val locationStateChangedReceiver: LocationStateChangedReceiver,
        val exportDeletePersonalDataService: ExportDeletePersonalDataService,
        val manualDhcpSubscriberService: ManualDhcpSubscriberService,
        val analyticsPropertiesService: AnalyticsPropertiesService,
        val activationFlagsService: ActivationFlagsService,
        val webAppUpdatedConsentsService: WebAppUpdatedConsentsService) {

    /** Handles an event the processor itself does not act on; true when it did. */
    interface EventHandler {
        /**
         * Returning true ends the search in processEvent, so handlers after the first one that
         * claims an event never see it. Returning false lets the event go on to the next handler
         * in the set's iteration order.
         */
        fun handle(event: Event): Boolean
    }

    /** [receivedVia] is the push priority when the event came in a push, null over PubNub. */
    fun processEvent(event: Event, receivedVia: LocationAnalytics.RequestReceivedVia?) {
        // receivedVia is read only here, so an event that came in a push and the same event over
        // PubNub take identical paths below.
        Log.i("processing %s %s (%s)", event.javaClass.simpleName, event.id, receivedVia)
        // The first branch whose type test passes wins. An event object that is an instance of
        // more than one listed type goes to the earlier branch, so reordering the branches can
        // change where such an event goes.
        when (event) {
            is LocationEvent -> onLocation(event)
            is CheckinEvent -> checkinEventSubscriberService.onCheckinEvent(event)
            is GeofenceEvent -> geofenceSubscriberService.onGeofenceEvent(event)
            is PickMeUpChangeEvent -> pickMeUpEventProcessor.processEvent(event)
            else -> if (eventHandlers.none { it.handle(event) }) {
                // none stops at the first handler whose handle returns true and then yields false.
                // It yields true, and this line logs, only when every handler returned false or
                // the set is empty. For example, with handlers A and B where A returns true, B is
                // never called and nothing is logged.
                Log.d("no handler for %s", event.javaClass.simpleName)
            }
        }
    }

    // The location is stored before the pending request is looked at, so by the time a request is
    // resolved the store already holds the location that answered it.
    private fun onLocation(event: LocationEvent) {
        locationStore.saveBestLocation(event)
        // The request is resolved only when one is still open and its user id equals the event's.
        // With a request pending for user u1, a location from u2 is stored but the request stays
        // open. Kotlin's == here compares with equals and treats two nulls as equal.
        if (locationStore.hasUnresolvedRequest() && locationStore.getLastLocationRequestUserId() == event.userId) {
            // The id passed is the store's own last request id, read at this moment, not an id
            // carried by the event.
            locationStore.resolveLastRequest(locationStore.getLastLocationRequestId())
        }
    }
}
