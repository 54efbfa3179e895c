/*
 * Consumer that takes an Activity and records a dashboard feedback display through the presenter's
 * feedback service, reached via the parent handler.
 */
package com.fenlazo.locator.presentation.dashboard

import android.app.Activity
import com.fenlazo.ring.commons.ui.feedback.FeedbackDisplay
import io.reactivex.functions.Consumer

class DashboardFeedbackConsumer(private val parent: ViewShowingHandler) : Consumer<Activity> {
    override fun accept(activity: Activity) {
        parent.presenter.feedbackService.trackDisplay(activity, FeedbackDisplay.DASHBOARD)
    }
}
