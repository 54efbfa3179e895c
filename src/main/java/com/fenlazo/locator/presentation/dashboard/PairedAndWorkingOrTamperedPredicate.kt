/*
 * Predicate that passes enrollment states whose isPairedAndWorkingOrTampered check returns true.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Predicate

val PairedAndWorkingOrTamperedPredicate = Predicate<EnrollmentState> { it.isPairedAndWorkingOrTampered() }
