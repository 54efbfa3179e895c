/*
 * Stores a cached lookup of the member chosen by setNewUserId and, on each more click, posts that
 * member to the event bus.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.events.RequestScreenTimeDashboardEvent
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * The widget's "more" asks the dashboard for the shown member's screen time, as the screen time
 * link does.
 */
class ScreenTimeWidgetPresenter @Inject constructor(private val userFinderService: UserFinderService) :
        BasePresenter<ScreenTimeWidgetContract.View>(), ScreenTimeWidgetContract.Presenter {

    /**
     * Starts empty, so a click before any member is set posts nothing; cache() lets later clicks
     * reuse the first lookup's result.
     */
    private var userMaybe: Maybe<User> = Maybe.empty()

    override fun setNewUserId(userId: String) {
        userMaybe = userFinderService.getUser(userId).cache()
    }

    override fun onMoreButtonClicked() {
        // Lookup failures are only logged, and the subscription is added to disposables.
        disposables.add(userMaybe.subscribe({ user ->
            EventBus.getDefault().post(RequestScreenTimeDashboardEvent(user = user))
        }, { Log.e(it, "Could not find the user") }))
    }
}
