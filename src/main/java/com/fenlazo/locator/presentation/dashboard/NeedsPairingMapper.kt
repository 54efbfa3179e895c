/*
 * Maps enrollment states to whether pairing is needed. Enrolled users need it when a deactivated
 * device state exists; other users need it when an invitation exists.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

class NeedsPairingMapper(private val presenter: DashboardPresenter) : Function<List<EnrollmentState>, Boolean> {
    override fun apply(t: List<EnrollmentState>): Boolean {
        val isPairingNeeded = if (WhereUtil.isEnrolled(t)) {
            WhereUtil.hasDeactivatedDeviceEnrollmentState(t)
                    .apply {
                        if (this) {
                            presenter.pairingNotifier.notifyPairingNeeded()
                        }
                    }
        } else {
            WhereUtil.hasInvitedEnrollmentState(t)
        }
        return isPairingNeeded
    }

}
