/*
 * Writes one info log line for each enrollment check result, tagged with the id of the user bound
 * at construction.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.User
import io.reactivex.functions.Consumer

/**
 * Logs the result of an enrollment check for the given user.
 */
class EnrollmentCheckLogger(private val user: User) : Consumer<Pair<DashboardPresenter.DashboardEnrollment, Optional<Folder>>> {
    override fun accept(userAndFolder: Pair<DashboardPresenter.DashboardEnrollment, Optional<Folder>>) {
        // The pair is rendered through Kotlin's Pair.toString, so the enrollment value and the
        // Optional folder appear in their own toString forms.
        Log.info("enrollment check: userId=${user.id}: $userAndFolder")
    }
}
