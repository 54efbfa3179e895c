package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ActivationFlagsService
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Maps the given [flags] to a Single emitting a Boolean indicating whether the setup card is
 * allowed or not.
 */
class AdaptivePairingFlagsMapper(
        private val presenter: DashboardPresenter,
        private val userId: String) : Function<ActivationFlagsService.ActivationFlags, Single<Boolean>> {
    override fun apply(flags: ActivationFlagsService.ActivationFlags): Single<Boolean> {
        // When adaptive pairing is off the card is always allowed; only when it is on do the
        // user's enrollment states decide.
        return if (flags.isAdaptivePairingEnabled) {
            presenter.enrollmentStateManager.getEnrollmentStates(userId).map(AdaptivePairingAllowedMapper)
        } else {
            Single.just(true)
        }
    }
}
