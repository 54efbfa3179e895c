/*
 * Maps an incoming Boolean to whether smart alerts may apply, judged by the given user's role.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.commons.entities.UserRole
import io.reactivex.functions.Function

/**
 *
 * Determine whether smart alerts is potentially eligible.
 *
 * @property viewModel user
 *
 */
internal class SmartAlertsEligibility(private val viewModel: UserItemViewModel) : Function<Boolean, Boolean> {
    override fun apply(t: Boolean): Boolean =
            isEligibleForSmartAlerts(t)

    /**
     * True only when the input is false and the role is PRIMARY_PARENT or SECONDARY_PARENT. For
     * example, false with PRIMARY_PARENT gives true, while true with any role gives false.
     */
    private fun isEligibleForSmartAlerts(t: Boolean): Boolean =
            !t && (viewModel.userRole == UserRole.SECONDARY_PARENT || viewModel.userRole == UserRole.PRIMARY_PARENT)
}
