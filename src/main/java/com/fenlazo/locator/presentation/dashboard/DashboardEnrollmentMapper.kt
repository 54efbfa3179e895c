/*
 * Turns a managed-user flag and the user's enrollment states into a DashboardEnrollment. When a
 * client flag asks for it, deactivated states are first rewritten as NewOrReset for the same
 * device.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

object DashboardEnrollmentMapper : Function<Pair<Boolean, List<EnrollmentState>>, DashboardPresenter.DashboardEnrollment> {
    /**
     * Unmanaged users are always reported as enrolled. For managed users an enrollment outranks an
     * invitation, so hasInvitations is true only when no PairedAndWorking or Tampered state is
     * present.
     */
    override fun apply(pair: Pair<Boolean, List<EnrollmentState>>): DashboardPresenter.DashboardEnrollment {

        val (isUserManaged, result) = pair
        return if (isUserManaged) {
            val contained = if (ClientFlags.get().treatDeactivatedAsNewOrReset) {
                result.map {
                    if (it.isDeactivated) EnrollmentState.NewOrReset(it.deviceId) else it
                }
            } else {
                result
            }
            val containsEnrollment = WhereUtil.containsType(contained, EnrollmentState.PairedAndWorking::class.java, EnrollmentState.Tampered::class.java)
            val containsInvitation = !containsEnrollment && WhereUtil.containsType(contained, EnrollmentState.Invited::class.java)
            DashboardPresenter.DashboardEnrollment(hasEnrollment = containsEnrollment, hasInvitations = containsInvitation)
        } else {
            DashboardPresenter.DashboardEnrollment(hasEnrollment = true)
        }
    }
}
