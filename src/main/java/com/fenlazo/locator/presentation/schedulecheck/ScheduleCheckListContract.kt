package com.fenlazo.locator.presentation.schedulecheck

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.ScheduleCheck

/**
 * The schedule checks (location checks at set times) of one member.
 */
interface ScheduleCheckListContract {

    interface Injector {
        fun injectMembers(scheduleCheckListView: ScheduleCheckListView)

        fun createPresenter(): ScheduleCheckListPresenter
    }

    interface View : ConductorContract.View {
        /** Shows the member's checks, earliest in the day first. */
        fun showScheduleChecks(scheduleChecks: List<ScheduleCheck>)

        fun openNewScheduleCheck()

        fun openScheduleCheck(scheduleCheckId: String)

        fun showLoadError()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onAddClicked()

        fun onScheduleCheckClicked(scheduleCheck: ScheduleCheck)
    }
}
