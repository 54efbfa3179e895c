/*
 * A JobCreator that builds a NotificationPermissionStateJob whenever it is asked for that job's
 * tag. Its dependencies are held as Dagger Lazy, so they are resolved only when that tag is first
 * requested.
 */
package com.fenlazo.locator.bizlogic.notifications

import android.content.SharedPreferences
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named

/**
 * Creates the notification-permission job; any other tag is left to the other creators.
 */
class NotificationPermissionStateJobCreator @Inject constructor(
        private val currentGroupAndUserService: Lazy<CurrentGroupAndUserService>,
        private val eventPublisher: Lazy<EventPublisher>,
        private val meService: Lazy<MeService>,
        private val loginStateService: Lazy<LoginStateService>,
        @Named("NotificationPermissionState") private val preferences: Lazy<SharedPreferences>) : JobCreator {

    /**
     * Returning null for other tags lets the job manager ask its other creators.
     */
    override fun create(tag: String): Job? = when (tag) {
        // Each matching call builds a new job. The Lazy wrappers keep handing it the instances
        // resolved the first time.
        NotificationPermissionStateJob.TAG -> NotificationPermissionStateJob(currentGroupAndUserService.get(),
                eventPublisher.get(), meService.get(), loginStateService.get(), preferences.get())
        else -> null
    }
}
