/*
 * Merges four Boolean inputs into a single decision on showing the smart alerts card.
 */
package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.Function4

/**
 *
 * Inner zip function combining showSmartAlertsCardIfEligible, smartAlertsPremium, smartAlertsDevice, and smartAlertsOr.
 *
 */
internal object SmartAlertsZip : Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {
    override fun apply(showSmartAlertsCardIfEligible: Boolean, smartAlertsPremium: Boolean, smartAlertsDevice: Boolean,
                       smartAlertsOr: Boolean): Boolean {
        // Eligibility and the device flag must both hold, plus either smartAlertsOr or premium.
        // For example, eligible and device true but not premium with smartAlertsOr false gives
        // false.
        return showSmartAlertsCardIfEligible && smartAlertsDevice && (smartAlertsOr || smartAlertsPremium)
    }
}
