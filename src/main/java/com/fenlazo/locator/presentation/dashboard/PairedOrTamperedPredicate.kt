/*
 * Predicate that passes states that are paired-and-working or tampered, using two separate checks.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Predicate

val PairedOrTamperedPredicate = Predicate<EnrollmentState> { it.isPairedAndWorking() || it.isTampered() }
