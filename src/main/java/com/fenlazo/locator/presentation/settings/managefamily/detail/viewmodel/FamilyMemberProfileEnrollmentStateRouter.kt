/*
 * Answers enrollment questions from only the first entry of enrollmentStates, plus an adaptive
 * pairing finish-setup check taken from ActivationStatus. For example, [Invited, PairedAndWorking]
 * gives isInvited true and isPaired false.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail.viewmodel

import com.fenlazo.ActivationStatus
import com.fenlazo.ring.commons.entities.EnrollmentState

data class FamilyMemberProfileEnrollmentStateRouter(val enrollmentStates: List<EnrollmentState>, val activationStatus: ActivationStatus) {

    private val enrollmentState: EnrollmentState?
        get() = enrollmentStates.firstOrNull()

    fun isAdaptivePairingFinishSetup(): Boolean {
        return activationStatus.isAdaptivePairingFinishSetupIncomplete()
    }

    fun isNew(): Boolean {
        // An empty list counts as new, as do NewOrReset and RemindMe.
        return enrollmentState == null
                || enrollmentState is EnrollmentState.NewOrReset
                || enrollmentState is EnrollmentState.RemindMe
    }

    fun isTampered(): Boolean {
        return enrollmentState is EnrollmentState.Tampered
    }

    fun isInvited(): Boolean {
        return enrollmentState is EnrollmentState.Invited
    }

    fun isPaired(): Boolean {
        return enrollmentState is EnrollmentState.PairedAndWorking
    }
}
