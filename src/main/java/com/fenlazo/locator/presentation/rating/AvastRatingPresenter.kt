/*
 * Turns rating-screen taps into analytics events and view calls. Close and feedback both count as
 * a decline, and each time the view is shown an impression is tracked.
 */
package com.fenlazo.locator.presentation.rating

import com.fenlazo.ring.common.analytics.FeedbackDialogEvents
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.feedback.FeedbackPrefUtil
import javax.inject.Inject

class AvastRatingPresenter @Inject constructor(private val feedbackDialogEvents: FeedbackDialogEvents) : BasePresenter<AvastRatingContract.View>(), AvastRatingContract.Presenter {

    override fun onRateUsClicked() {
        feedbackDialogEvents.trackRateUsClicked()
        // This is set before the store is opened, so the flag is stored even if opening the store
        // fails.
        FeedbackPrefUtil.setNeverShowAgain(true)
        view.openPlayStore()
    }

    override fun onViewShowing() {
        super.onViewShowing()
        feedbackDialogEvents.trackShown()
    }

    override fun onCloseClicked() {
        feedbackDialogEvents.trackRatingDeclined()
        view.dismiss()
    }

    override fun onFeedbackClicked() {
        feedbackDialogEvents.trackRatingDeclined()
        view.openFeedback()
    }
}
