/*
 * Each time the list shows, the member's schedule checks are fetched on the io scheduler, sorted
 * by their second in the day and handed to the view on the ui scheduler. A failed load shows the
 * load error instead. Taps are passed back to the view as navigation, and a tap on an existing
 * check is first tracked in analytics.
 */
package com.fenlazo.locator.presentation.schedulecheck

import com.fenlazo.locator.analytics.ScheduleAlertsEvents
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.ScheduleCheck

/**
 * Loads the member's schedule checks each time the list shows, and opens one or a new one.
 */
class ScheduleCheckListPresenter(
        private val userId: String,
        private val scheduleCheckService: ScheduleCheckService,
        private val scheduleAlertsEvents: ScheduleAlertsEvents
) : BasePresenter<ScheduleCheckListContract.View>(), ScheduleCheckListContract.Presenter {

    override fun onViewShowing() {
        addDisposable(scheduleCheckService.getScheduleChecks(userId)
                .map { checks -> checks.sortedBy { it.secondInDay } }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ view?.showScheduleChecks(it) }, { view?.showLoadError() }))
    }

    override fun onAddClicked() {
        view?.openNewScheduleCheck()
    }

    override fun onScheduleCheckClicked(scheduleCheck: ScheduleCheck) {
        scheduleAlertsEvents.trackScheduleCheck(userId)
        // A check without an id is still tracked but opens nothing.
        scheduleCheck.id?.let { view?.openScheduleCheck(it) }
    }
}
