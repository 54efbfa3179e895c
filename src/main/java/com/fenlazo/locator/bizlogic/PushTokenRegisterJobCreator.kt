/*
 * Tells the job library which push-token job to build for a tag. Each job type answers to its own
 * tag strings, and tags this creator does not know yield null.
 */
package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.analytics.ExternalAnalyticsService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.network.pubsub.PubSubGateway
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

import dagger.Lazy

import javax.inject.Inject

/**
 * Every dependency is wrapped in dagger.Lazy, so a service is created only when a job that needs
 * it is first built, not when this creator is injected.
 */
class PushTokenRegisterJobCreator @Inject constructor(private val feedbackService: Lazy<FeedbackService>,
                                                      private val loginStateService: Lazy<LoginStateService>,
                                                      private val meService: Lazy<MeService>,
                                                      private val pubNubGateway: Lazy<PubSubGateway>,
                                                      private val localyticsService: Lazy<ExternalAnalyticsService>): JobCreator {
    /**
     * Both the Immediate and Periodic tags of a job type build the same class; only the scheduling
     * differs. Returning null for an unknown tag lets another registered creator handle it.
     */
    override fun create(tag: String): Job? {
        return when (tag) {
            "LocalyticsPushTokenRegisterJobImmediate",
            "LocalyticsPushTokenRegisterJobPeriodic" -> LocalyticsPushTokenRegisterJob(loginStateService.get(), localyticsService.get())
            "GatewayPushTokenRegisterJobImmediate",
            "GatewayPushTokenRegisterJobPeriodic" -> GatewayPushTokenRegisterJob(loginStateService.get(), meService.get())
            "ApptentivePushTokenRegisterJob" -> ApptentivePushTokenRegisterJob(feedbackService.get(), loginStateService.get())
            "PubNubPushTokenRegisterJobImmediate",
            "PubNubPushTokenRegisterJobPeriodic" -> PubNubPushTokenRegisterJob(loginStateService.get(), pubNubGateway.get())
            else -> null
        }
    }
}
