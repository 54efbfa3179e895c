/*
 * Presenter behind the Screen Time link. setNewUserId stores a cached lookup of the selected user.
 * Each click records an analytics event, then posts a RequestScreenTimeDashboardEvent carrying
 * that user on the default EventBus.
 */
package com.fenlazo.locator.presentation.dashboard.screentime

import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.events.RequestScreenTimeDashboardEvent
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Maybe
import javax.inject.Inject

class ScreenTimeLinkPresenter @Inject constructor(
        private val userFinderService: UserFinderService,
        private val dashboardAnalytics: DashboardAnalytics
) :
        BasePresenter<ScreenTimeLinkContract.View>(), ScreenTimeLinkContract.Presenter {

    /**
     * Empty until setNewUserId runs, so a click before any user is set records analytics but posts
     * no event.
     */
    var userMaybe: Maybe<User> = Maybe.empty()

    override fun setNewUserId(userId: String) {
        // cache() makes repeated clicks reuse the first lookup result instead of querying the
        // service again each time.
        userMaybe = userFinderService.getUser(userId).cache()
    }

    /**
     * Show Screen Time clicked.
     */
    override fun onShowScreenTimeClicked() {
        dashboardAnalytics.trackScreenTimeClicked()
        // The event is posted only if the Maybe emits a user. The subscription is kept in the
        // presenter's disposables.
        disposables.add(userMaybe.subscribe { user ->
            EventBus.getDefault().post(RequestScreenTimeDashboardEvent(user = user))
        })
    }
}
