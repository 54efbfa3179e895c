/*
 * Each showing zips the member's enabled places and schedule checks into two counts for the row
 * subtitles. Each row click first reads the member's enrollment states, then opens either the list
 * or the pairing status. The work runs on io and the results land on ui.
 */
package com.fenlazo.locator.presentation.alertlanding

import com.fenlazo.locator.analytics.GeofenceAlertEvents
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.events.Source
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Shows how many place alerts and schedule checks a member has, and opens either list. A member
 * whose phone is not paired has no location to alert on: the rows then open the member's pairing
 * status instead. A paired phone that was tampered with counts as paired.
 */
class AlertLandingPresenter(
        private val userId: String,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val placeService: PlaceService,
        private val scheduleCheckService: ScheduleCheckService,
        private val userFinderService: UserFinderService,
        private val geofenceAlertEvents: GeofenceAlertEvents,
        private val adminService: AdminService,
        private val singleDeviceService: SingleDeviceService
) : BasePresenter<AlertLandingContract.View>(), AlertLandingContract.Presenter {

    override fun onViewShowing() {
        // Both lists must load before the subtitles change. If either fails, the error is dropped
        // and the subtitles keep their earlier text. For example, 3 places and 1 check give
        // updateSubtitles(3, 1).
        addDisposable(Single.zip(placeService.getEnabledPlacesForUser(userId), scheduleCheckService.getScheduleChecks(userId),
                BiFunction<List<*>, List<*>, Pair<Int, Int>> { places, checks -> places.size to checks.size })
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ (places, checks) -> view?.updateSubtitles(places, checks) }, { }))
    }

    /**
     * Without pairing, the status screen opens with LOCATION_ALERTS as its source, from this row
     * and from the schedule-check row alike.
     */
    override fun onLocationAlertClicked() = whenPaired { view?.openPlaces() }

    override fun onScheduleCheckClicked() = whenPaired { view?.openScheduleChecks() }

    private fun whenPaired(open: () -> Unit) {
        // Paired means at least one enrollment state is paired and working, or tampered. An empty
        // list counts as not paired, while a failed lookup counts as paired so the list still
        // opens.
        addDisposable(enrollmentStateManager.getEnrollmentStates(userId)
                .map { states -> states.any { it.isPairedAndWorkingOrTampered() } }
                .onErrorReturnItem(true)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe { paired -> if (paired) open() else view?.openChildStatus(Source.LOCATION_ALERTS) })
    }
}
