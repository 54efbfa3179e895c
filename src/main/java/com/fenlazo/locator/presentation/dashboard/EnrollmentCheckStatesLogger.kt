/*
 * Logs the managed flag and the enrollment states for the bound user as a single info line.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.User
import io.reactivex.functions.Consumer

class EnrollmentCheckStatesLogger(private val user: User) : Consumer<Pair<Boolean, List<EnrollmentState>>> {
    override fun accept(userEnrollments: Pair<Boolean, List<EnrollmentState>>) {
        // joinToString uses its default comma-and-space separator, so an empty list prints as an
        // empty states value.
        Log.info("enrollment check (states): userId=${user.id}, managed=${userEnrollments.first}, " +
                "states=${userEnrollments.second.joinToString()}")
    }
}
