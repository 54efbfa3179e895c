/*
 * Rx predicate that delegates to EnrollmentState.isPairedAndWorking, so streams can filter
 * enrollment states by that check.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Predicate

object IsPairedAndWorking : Predicate<EnrollmentState> {
    override fun test(enrollmentState: EnrollmentState): Boolean {
        return enrollmentState.isPairedAndWorking()
    }
}
