/*
 * Returns the given enrollment state list as the same instance, unchanged, wherever an Rx mapping
 * function is required.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

object EnrollmentStatesIdentity : Function<List<EnrollmentState>, List<EnrollmentState>> {

    override fun apply(enrollmentStates: List<EnrollmentState>): List<EnrollmentState> = enrollmentStates
}
