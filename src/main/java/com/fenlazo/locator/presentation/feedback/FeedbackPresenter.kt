/*
 * Presenter that consumes a pending feedback request once its view attaches. On success the view
 * is told to dismiss itself on its next resume. On failure the error is logged and the screen
 * closes at once.
 */
package com.fenlazo.locator.presentation.feedback

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class FeedbackPresenter @Inject constructor(
        private val feedbackService: FeedbackService,
        private val fromSettings: Boolean,
        private val settingsEvents: SettingsEvents) : BasePresenter<FeedbackContract.View>(), FeedbackContract.Presenter {

    override fun onViewAttached() {
        super.onViewAttached()

        val feedbackSingle = feedbackService
                .consumeFeedbackRequest(context)
                .observeOn(Rx2Schedulers.ui())

        val disposable = feedbackSingle.subscribeBy(onError = {
            Log.e(it, "Failed to handle feedback request")
            view.closeScreen()
        },
                onSuccess = {
            if (fromSettings) {
                // The help feedback view event is tracked only when the screen was opened from
                // settings.
                settingsEvents.trackHelpFeedbackView()
            }
            view.setDismissOnResume(true)
        })
        WhereUtil.disposeWith(disposable, disposables)
    }
}
