/*
 * Builds the feature's main component from two services the caller supplies and keeps the result
 * in the companion as a single process-wide instance. The builder setters only store the services;
 * build wraps them in their modules, creates the component and stores the new project, so build
 * must run before the first getInstance call.
 */
package com.fenlazo.cni.activity

import com.fenlazo.cni.activity.dagger.DaggerMainComponent
import com.fenlazo.cni.activity.dagger.MainComponent
import com.fenlazo.cni.activity.dagger.ServicesModule
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

/**
 * The web & app usage feature. The parent application builds it once at start from the app's
 * services; its screens take their component from [getInstance].
 */
class WebAppUsageActivityProject private constructor(val mainComponent: MainComponent) {

    class Builder {
        /**
         * Both lateinit fields must be set before build; if either is unset, build throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var userFinderService: UserFinderService
        private lateinit var feedbackService: FeedbackService

        fun setUserFinderService(userFinderService: UserFinderService) = apply { this.userFinderService = userFinderService }

        fun setFeedbackService(feedbackService: FeedbackService) = apply { this.feedbackService = feedbackService }

        /**
         * Each call builds a new component and replaces the stored instance, so the latest build
         * is what getInstance returns.
         */
        fun build(): WebAppUsageActivityProject = WebAppUsageActivityProject(DaggerMainComponent.Builder()
                .setServicesModule(ServicesModule(userFinderService))
                .setFeedbackServiceModule(ServicesModule.FeedbackServiceModule(feedbackService))
                .build()).also { instance = it }
    }

    companion object {
        private var instance: WebAppUsageActivityProject? = null

        @JvmStatic
        fun getInstance(): WebAppUsageActivityProject =
                instance ?: throw IllegalStateException("WebAppUsageActivityProject was not built")
    }
}
