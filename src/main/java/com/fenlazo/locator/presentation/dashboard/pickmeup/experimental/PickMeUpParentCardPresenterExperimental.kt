/*
 * Drives the parent's pick-me-up card for one rider. Each setNewUserId loads the rider's latest
 * request through PickMeUpTrips, and show() turns its status into a request, an accepted trip or a
 * one-time cancellation notice. The trip field holds what the card shows and is the only record
 * the buttons act on. answer() sends a new status for it, posts a PickMeUpChangeEvent and reloads
 * the rider, so the card follows the new status. Accepting first goes through location-sharing
 * consent and the location permission, and location is shared only when the permission is granted.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup.experimental

import com.fenlazo.locator.R
import com.fenlazo.locator.analytics.PickMeUpEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.PickMeUpService
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.presentation.dashboard.pickmeup.PickMeUpTrip
import com.fenlazo.locator.presentation.dashboard.pickmeup.PickMeUpTrips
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
 * The card form of the parent's pick-me-up card: the same answers as PickMeUpParentCardPresenter;
 * a finished trip and a request the rider cancelled while the card showed it are told in a snackbar.
 */
class PickMeUpParentCardPresenterExperimental @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val geocodeAddressUtil: GeocodeAddressUtil,
        private val pickMeUpService: PickMeUpService,
        private val pickMeUpLocationPublisherService: PickMeUpLocationPublisherService,
        private val resourceProvider: ResourceProvider,
        private val userFinderService: UserFinderService,
        private val meService: MeService,
        private val pickMeUpEvents: PickMeUpEvents
) : BasePresenter<PickMeUpParentCardContractExperimental.View>(), PickMeUpParentCardContractExperimental.Presenter {

    /**
     * Each call of latest starts a new load of the rider's request.
     */
    private val trips = PickMeUpTrips(pickMeUpService, userFinderService, geocodeAddressUtil, meService)
    /**
     * Null when the card shows nothing answerable; the button handlers then do nothing.
     */
    private var trip: PickMeUpTrip? = null

    override fun setNewUserId(userId: String) {
        // A trip of another rider is dropped at once, so no button answers the old rider's request
        // while the new one loads. For the same rider it is kept, and if the load finds no
        // request, the Maybe completes empty and the card keeps it.
        if (trip?.rider?.id != userId) trip = null
        // The request loads off the main thread and is shown on the UI thread; a failure is only
        // logged and leaves the card as it was.
        addDisposable(trips.latest(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ show(it) }, { Log.e(it, "pick-me-up of %s not loaded", userId) }))
    }

    private fun show(latest: PickMeUpTrip) {
        // The location time, or now when the record has no location (see PickMeUpTrip.timeMillis),
        // formatted relative to now by TimeUtil with the just-now label.
        val timestamp = TimeUtil.formatRelativeTime(geocodeAddressUtil.context,
                resourceProvider.getString(R.string.timestamp_just_now_label), latest.timeMillis)
        // The previous trip is kept for the cancel check and then cleared. Every early return
        // therefore leaves trip null, so a declined or completed request, or a cancellation
        // already told, gets no buttons.
        val shown = trip
        trip = null
        when (latest.status) {
            PickupStatus.PENDING -> view?.showRequest(resourceProvider.getString(R.string.notification_pick_me_up, latest.childName),
                    latest.address1, latest.address2, timestamp, latest.activePlan)
            PickupStatus.ACCEPTED -> view?.showTrip(resourceProvider.getString(R.string.pickmeup_trip_title, latest.childName),
                    latest.address1, latest.address2, timestamp, latest.activePlan, latest.canCall)
            PickupStatus.CANCELLED -> {
                // Told once, while the card showed that request; its call action still reaches the rider.
                if (shown?.record?.id != latest.record.id || shown.status == PickupStatus.CANCELLED) return
                view?.showRequestCancelled(latest.childName, latest.canCall)
            }
            else -> return
        }
        // Reached only for a shown request, trip or notice, and set even when no view is attached.
        trip = latest
    }

    /**
     * The snapshot current, not the field, is what then and the reload use, so the answer stays
     * tied to the trip shown at click time.
     */
    private fun answer(status: PickupStatus, shareLocation: Boolean = false, then: (PickMeUpTrip) -> Unit = {}) {
        val current = trip ?: return
        addDisposable(pickMeUpService.updatePickupStatus(current.record.id, status, shareLocation)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    // Listeners learn of the change by record id. then runs before the
                    // asynchronous reload, so its message names the answered trip's child.
                    EventBus.getDefault().post(PickMeUpChangeEvent().setPickMeUpId(current.record.id))
                    then(current)
                    // The reload lets show() follow the new status. COMPLETED or DECLINED falls to
                    // its else branch and clears trip.
                    setNewUserId(current.rider.id)
                }, {
                    Log.e(it, "pick-me-up %s not set %s", current.record.id, status)
                    // On failure trip is untouched, so the parent can answer again.
                    view?.showGenericError()
                }))
    }

    /**
     * After the status is accepted, the parent is offered navigation to the rider.
     */
    private fun accept(shareLocation: Boolean) = answer(PickupStatus.ACCEPTED, shareLocation) { view?.showNavigateDialog(it.childName) }

    override fun onAcceptClicked() {
        val current = trip ?: return
        // A parent who agreed earlier skips the sharing dialog and goes straight to the permission
        // request.
        if (pickMeUpService.isLocationSharingAgreed) view?.requestLocationPermission() else view?.showLocationSharingDialog(current.childName)
    }

    override fun onLocationSharingAgreed() {
        // Stored on the service, so later accepts skip the dialog (see onAcceptClicked).
        pickMeUpService.isLocationSharingAgreed = true
        view?.requestLocationPermission()
    }

    /**
     * Refusing to share still accepts the trip, without the parent's location.
     */
    override fun onLocationSharingCancelled() = accept(false)

    override fun onLocationPermissionGranted() = accept(true)

    /** The trip is accepted without the parent's location, and the hint says why. */
    override fun onLocationPermissionDenied() {
        view?.showPermissionHint()
        accept(false)
    }

    /**
     * No message follows; the reload leaves trip null, because DECLINED falls to show()'s else
     * branch.
     */
    override fun onDeclineClicked() = answer(PickupStatus.DECLINED)

    override fun onCallClicked() {
        // Only a non-empty number is dialled; with no trip or number the click does nothing.
        trip?.rider?.mdn?.takeIf { it.isNotEmpty() }?.let { view?.callNumber(it) }
    }

    override fun onCompleteTripClicked() = answer(PickupStatus.COMPLETED) { view?.showRequestFinished(it.childName) }

    override fun onNavigateConfirmed() {
        // Nothing happens when there is no trip or the record has no location.
        trip?.record?.location?.let { view?.navigateTo(it.toLatLon()) }
    }

    /** "Not now": the accepted trip stays on the card. */
    override fun onNavigateCancelled() {}
}
