/*
 * Backs the feedback form. When the screen shows, the e-mail field is filled with the current
 * user's address if the user has one. On send, the current user is paired with the home network
 * feature flag, the feedback data is built and then sent. Success shows the sent state; any error
 * is logged and shows the failure.
 */
package com.fenlazo.locator.presentation.settings.feedback

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.presentation.settings.FeedbackJsonData
import com.fenlazo.locator.presentation.settings.feedback.service.AvastFeedbackService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

/**
 * Fills the form with the current user's e-mail and sends the message with the user's details
 * and the features the family has.
 */
class AvastFeedbackPresenter(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val featuresService: FeaturesService,
        private val avastFeedbackService: AvastFeedbackService
) : BasePresenter<AvastFeedbackContract.View>(), AvastFeedbackContract.Presenter {

    override fun onViewShowing() {
        super.onViewShowing()
        currentGroupAndUserService.currentUser
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = { user -> user.email?.let { view.showEmail(it) } })
                .addTo(disposables)
    }

    override fun onSendClicked(message: String, email: String) {
        // toSingle makes the send fail, and the failure show, when no current user is emitted.
        currentGroupAndUserService.currentUser.toSingle()
                .zipWith(featuresService.isHomeNetworkEnabled)
                .flatMapCompletable { (user, homeNetwork) ->
                    val name = (user.name ?: "").trim()
                    // The name is split at its first space: "A B C" gives "A" and "B C", a single
                    // word gives that word and an empty last part, and a missing name gives two
                    // empty strings. A missing mdn is sent as an empty string. The last field is
                    // "home_network" only when that feature is on.
                    avastFeedbackService.sendFeedbackCompletable(AvastFeedbackService.FeedbackData(
                            FeedbackJsonData.create(user.id), message, email,
                            name.substringBefore(' '), name.substringAfter(' ', ""),
                            user.mdn ?: "", if (homeNetwork) "home_network" else ""))
                }
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onComplete = { view.showSent() }, onError = { e ->
                    Log.e(e, "Failed to send feedback")
                    view.showSendFailed()
                })
                .addTo(disposables)
    }
}
