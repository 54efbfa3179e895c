/*
 * Reduces a list of enrollment states to true when WhereUtil finds an instance of either
 * PairedAndWorking or Tampered among them.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

/**
 *
 * Check the enrollment states for a paired-and-working or tampered one.
 *
 */
internal object SmartAlertsPairedOrTampered : Function<List<EnrollmentState>, Boolean> {
    override fun apply(t: List<EnrollmentState>): Boolean =
            WhereUtil.containsInstanceOf(t, EnrollmentState.PairedAndWorking::class.java, EnrollmentState.Tampered::class.java)
}
