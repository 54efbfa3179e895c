/*
 * Decides whether the dashboard activity is shown, using the activation flags and the user's admin
 * state, and returns the answer as a Single<Boolean>. Each call to apply builds a fresh Function
 * and applies it at once.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ActivationFlagsService.ActivationFlags
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import io.reactivex.Single
import io.reactivex.functions.Function

class ShouldShowActivityMapper(private val presenter: DashboardPresenter,
                               private val model: UserItemViewModel) : Function<Pair<ActivationFlags, Boolean>, Single<Boolean>> {

    /**
     * Decides whether the activity should be shown.
     */
    private fun decideShowActivity(): Function<Pair<ActivationFlags, Boolean>, Single<Boolean>>  {
        // Non-admins see the activity under adaptive pairing or when either show-to-non-admins
        // flag is set. Otherwise, with showActivityWhenPaired set, a non-admin sees it only if
        // some enrollment state is paired-and-working or tampered. Admins never see it.
        return Function { (activationFlags, isAdmin) ->
            val result = if (activationFlags.isAdaptivePairingEnabled) {
                Log.d("adaptive pairing case")
                Single.just(!isAdmin)
            } else {
                Log.d("non-adaptive pairing case")
                if (ClientFlags.get().showActivityToNonAdmins || ClientFlags.get().alwaysShowActivityToNonAdmins) {
                    Single.just(!isAdmin)
                } else {
                    if (ClientFlags.get().showActivityWhenPaired) {
                        if (!isAdmin) {
                            // any() stops at the first match and yields false for an empty list,
                            // so a user with no enrollment states does not see the activity.
                            presenter.enrollmentStateManager.getEnrollmentStates(model.user.id)
                                    .flattenAsObservable(PairedEnrollmentStates)
                                    .any(PairedAndWorkingOrTamperedPredicate)
                        } else {
                            Single.just(false)
                        }
                    } else {
                        Single.just(false)
                    }
                }

            }
            result
        }
    }

    override fun apply(t: Pair<ActivationFlags, Boolean>): Single<Boolean> = decideShowActivity().apply(t)

}
