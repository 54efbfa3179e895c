/*
 * Presents the noteworthy events widget. Of its constructor dependencies, only the user finder is
 * kept as a field. On a user swap it looks up the user with the new id. A failed lookup is logged
 * with that id, and the result is not pushed to the view.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.noteworthyevents

import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.util.ConnectivityHelper
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter

import io.reactivex.Observable

import javax.inject.Inject

class NoteworthyEventsWidgetPresenter @Inject constructor(dashboardAnalytics: DashboardAnalytics, singleDeviceService: SingleDeviceService, private val userFinderService: UserFinderService, enrollmentStateManager: EnrollmentStateManager,
                                                          connectivityHelper: ConnectivityHelper) : BasePresenter<NoteworthyEventsWidgetContract.View>(), NoteworthyEventsWidgetContract.Presenter {

    init {
        Observable.never<Any>()
    }

    override fun setNewUserId(userId: String) {
        // Because an error handler is supplied, a failed lookup is logged instead of reaching
        // RxJava's default error handling.
        userFinderService.getUser(userId).subscribe({}, { Log.e(it, "No user $userId") })
    }

    override fun onMoreClicked() {}
}
