package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.analytics.ExternalAnalyticsService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService

/**
 * A job that registers the push token with Localytics for its in-app messages.
 */
class LocalyticsPushTokenRegisterJob(
        loginStateService: LoginStateService,
        val localyticsService: ExternalAnalyticsService) : PushTokenJob(loginStateService) {
    override fun register(token: String) {
        localyticsService.setPushRegistrationId(token)
    }

    companion object {
        fun scheduleImmediate(token: String) = PushTokenJob.scheduleImmediate("LocalyticsPushTokenRegisterJobImmediate", token)
    }
}
