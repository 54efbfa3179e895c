/*
 * Presenter for the parent web activity screen that handles the more-info menu action on top of
 * the shared base presenter.
 */
package com.fenlazo.cni.activity_v2.presentation.activity

import com.fenlazo.cni.activity_v2.analytics.AnalyticsService
import com.fenlazo.cni.activity_v2.presentation.base.BaseActivityParentPresenter
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

import javax.inject.Inject
import javax.inject.Named

class WebAppActivityParentPresenter @Inject constructor(
        @Named("USER_ID") userId: String,
        userFinderService: UserFinderService,
        feedbackService: FeedbackService,
        private val analyticsService: AnalyticsService
) : BaseActivityParentPresenter<WebAppActivityParentContract.View>(
        userId,
        userFinderService,
        feedbackService
), WebAppActivityParentContract.Presenter {


    /**
     * Logs a different event for parent and child app types, then picks the dialog from the client
     * flag. When the web app block notification dialog flag is on, the dialog can be cancelled;
     * otherwise the user must dismiss it with the button.
     */
    override fun onMoreInfoClick() {
        if (isParent()) {
            analyticsService.trackWebAppMoreInfo()
        } else {
            analyticsService.trackChildDashboardWebAppMoreInfo()
        }
        if (ClientFlags.get().shouldShowWebAppBlockNotificationDialog) {
            view.showCancelableDialog()
        } else {
            view.showNonCancelableDialog()
        }
    }

    /**
     * Reads the global AppType and does not depend on the user id this presenter was created with.
     */
    override fun isParent(): Boolean {
        return AppType.isParent()
    }

}
