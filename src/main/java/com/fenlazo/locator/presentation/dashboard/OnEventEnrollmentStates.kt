/*
 * RxJava Function that returns the enrollment-state list unchanged.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

val OnEventEnrollmentStates = Function<List<EnrollmentState>, List<EnrollmentState>> {
     it
}
