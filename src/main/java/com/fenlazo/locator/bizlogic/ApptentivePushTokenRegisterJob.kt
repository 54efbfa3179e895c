package com.fenlazo.locator.bizlogic

import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService

/**
 * A job that registers the push token with Apptentive for its message center.
 */
class ApptentivePushTokenRegisterJob(
        val feedbackService: FeedbackService,
        loginStateService: LoginStateService) : PushTokenJob(loginStateService) {
    override fun register(token: String) {
        feedbackService.setPushToken(token)
    }

    companion object {
        fun scheduleImmediate(token: String) = PushTokenJob.scheduleImmediate("ApptentivePushTokenRegisterJob", token)
    }
}
