/*
 * Loads the shown member's latest pick-me-up request through PickMeUpTrips and shows it as pending
 * or accepted. The request is kept in trip so the card's buttons know which one to answer. Every
 * answer goes through answer, which updates the status, announces the change on the event bus and
 * reloads the member's request. A pending request is accepted after the location-sharing agreement
 * and permission steps; each final outcome of those steps ends in an accept, with sharing only
 * when permission is granted.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup

import com.fenlazo.locator.R
import com.fenlazo.locator.analytics.PickMeUpEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.PickMeUpService
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.util.GeocodeAddressUtil
import com.fenlazo.locator.util.TimeUtil
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.PickupStatus
import com.fenlazo.ring.commons.entities.event.PickMeUpChangeEvent
import javax.inject.Inject

/**
 * The parent's pick-me-up card: shows the member's open request (pending or accepted) and sends the
 * parent's answers to it. Accepting asks once whether the parent shares their location on trips,
 * then for the location permission; with both the trip shares the parent's location.
 */
class PickMeUpParentCardPresenter @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val geocodeAddressUtil: GeocodeAddressUtil,
        private val pickMeUpService: PickMeUpService,
        private val pickMeUpLocationPublisherService: PickMeUpLocationPublisherService,
        private val resourceProvider: ResourceProvider,
        private val userFinderService: UserFinderService,
        private val meService: MeService,
        private val pickMeUpEvents: PickMeUpEvents
) : BasePresenter<PickMeUpParentCardContract.View>(), PickMeUpParentCardContract.Presenter {

    private val trips = PickMeUpTrips(pickMeUpService, userFinderService, geocodeAddressUtil, meService)
    /**
     * trip is the request currently on the card; while it is null, every answer and tap does
     * nothing.
     */
    private var trip: PickMeUpTrip? = null

    override fun setNewUserId(userId: String) {
        // Switching member drops the old request at once, so a tap during loading cannot answer
        // the previous member's request; the same member keeps it until the reload arrives.
        if (trip?.rider?.id != userId) trip = null
        addDisposable(trips.latest(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ show(it) }, { Log.e(it, "pick-me-up of %s not loaded", userId) }))
    }

    private fun show(trip: PickMeUpTrip) {
        val timestamp = TimeUtil.formatRelativeTime(geocodeAddressUtil.context,
                resourceProvider.getString(R.string.timestamp_just_now_label), trip.timeMillis)
        when (trip.status) {
            PickupStatus.PENDING -> view?.showPendingRequest(resourceProvider.getString(R.string.notification_pick_me_up, trip.childName),
                    trip.address1, trip.address2, timestamp, trip.activePlan)
            PickupStatus.ACCEPTED -> view?.showAcceptedRequest(resourceProvider.getString(R.string.pickmeup_trip_title, trip.childName),
                    trip.address1, trip.address2, timestamp, trip.activePlan, trip.canCall)
            else -> {
                // Any other status, such as DECLINED or COMPLETED, clears trip without calling the
                // view.
                this.trip = null
                return
            }
        }
        // trip is set only after the view has shown the request.
        this.trip = trip
    }

    /** Sends the answer; on success the dashboard hears of the change and the card shows the request anew. */
    private fun answer(status: PickupStatus, shareLocation: Boolean = false, then: (PickMeUpTrip) -> Unit = {}) {
        // The request is captured once so the whole chain answers the one that was on the card
        // when tapped.
        val current = trip ?: return
        addDisposable(pickMeUpService.updatePickupStatus(current.record.id, status, shareLocation)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    // On success the change is posted with the request id, then the extra step
                    // runs (the navigate dialog for an accept), then the rider's latest request is
                    // reloaded.
                    EventBus.getDefault().post(PickMeUpChangeEvent().setPickMeUpId(current.record.id))
                    then(current)
                    setNewUserId(current.rider.id)
                }, {
                    Log.e(it, "pick-me-up %s not set %s", current.record.id, status)
                    view?.showError()
                }))
    }

    private fun accept(shareLocation: Boolean) = answer(PickupStatus.ACCEPTED, shareLocation) { view?.showNavigateDialog(it.childName) }

    override fun onPendingPositiveTapped() {
        val current = trip ?: return
        // Once the agreement is stored, later accepts skip the sharing dialog and go straight to
        // the permission request.
        if (pickMeUpService.isLocationSharingAgreed) view?.requestLocationPermission() else view?.showLocationSharingDialog(current.childName)
    }

    override fun onLocationSharingConfirmed() {
        // The agreement is stored before permission is asked, so the dialog is not shown again
        // even if permission is then denied.
        pickMeUpService.isLocationSharingAgreed = true
        view?.requestLocationPermission()
    }

    /**
     * Declining sharing or denying permission still accepts the request without sharing; only a
     * granted permission shares the location.
     */
    override fun onLocationSharingDeclined() = accept(false)

    override fun onPermissionGranted() = accept(true)

    override fun onPermissionDenied() = accept(false)

    override fun onPendingNegativeTapped() = answer(PickupStatus.DECLINED)

    override fun onAcceptedPositiveTapped() {
        // The rider's mdn is dialled only when it is non-null and non-empty; otherwise the tap
        // does nothing.
        trip?.rider?.mdn?.takeIf { it.isNotEmpty() }?.let { view?.dialMdn(it) }
    }

    override fun onAcceptedNegativeTapped() = answer(PickupStatus.COMPLETED)

    override fun onNavigateConfirmedFromDialog() {
        // This needs the request's location; without one nothing happens.
        trip?.record?.location?.let { view?.navigateToLocation(it.toLatLon()) }
    }

    /** "Not now" in the navigate dialog: the accepted trip stays on the card. */
    override fun onNavigateConfirmed() {}
}
