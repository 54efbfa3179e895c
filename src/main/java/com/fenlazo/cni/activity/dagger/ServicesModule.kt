package com.fenlazo.cni.activity.dagger

import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

/**
 * Hands the app's services to the web & app activity component.
 */
class ServicesModule(private val userFinderService: UserFinderService) {

    fun provideUserFinderService(): UserFinderService = userFinderService

    class FeedbackServiceModule(private val feedbackService: FeedbackService) {

        fun provideFeedbackService(): FeedbackService = feedbackService
    }
}
