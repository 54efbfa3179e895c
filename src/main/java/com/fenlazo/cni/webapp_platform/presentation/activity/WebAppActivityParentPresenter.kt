/*
 * Presenter for the parent activity screen. Shared behaviour comes from the base presenter, given
 * the user id, user finder and feedback service. This class adds only the more-info click.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity

import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics
import com.fenlazo.cni.webapp_platform.presentation.base.BaseActivityParentPresenter
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import javax.inject.Inject
import javax.inject.Named

class WebAppActivityParentPresenter @Inject constructor(@Named("USER_ID") userId: String,
                                                        userFinderService: UserFinderService,
                                                        feedbackService: FeedbackService,
                                                        private val analyticsService: WebAppAnalytics)
    : BaseActivityParentPresenter<WebAppActivityParentContract.View>(userId, userFinderService, feedbackService), WebAppActivityParentContract.Presenter {

    override fun onMoreInfoClick() {
        // Records the analytics event first, then asks the view to open the more-info screen.
        analyticsService.trackMoreInfoClick()
        view.showMoreInfo()
    }
}
