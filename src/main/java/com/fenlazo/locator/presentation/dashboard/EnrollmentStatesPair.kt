/*
 * Pairs each enrollment state list with the managed flag fixed at construction, so downstream
 * consumers receive both values together.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

class EnrollmentStatesPair(private val userManaged: Boolean) : Function<List<EnrollmentState>, Pair<Boolean, List<EnrollmentState>>> {
    override fun apply(enrollmentStates: List<EnrollmentState>): Pair<Boolean, List<EnrollmentState>> {
        return Pair(userManaged, enrollmentStates)
    }
}
