/*
 * RxJava Function that returns the enrollment-state list unchanged, used to flatten it.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

val PairedEnrollmentStates = Function<List<EnrollmentState>, List<EnrollmentState>> { it }
