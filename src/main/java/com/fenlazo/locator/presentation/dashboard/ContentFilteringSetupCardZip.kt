package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.clientflags.ClientFlags
import io.reactivex.functions.Function7

/**
 *
 * Inner zip function combining (t1, t2, t3, t4, t5, t6, t7).
 *
 * @property presenter the parent presenter
 *
 */
internal class ContentFilteringSetupCardZip(val presenter : DashboardPresenter) : Function7<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> {
    override fun apply(t1: Boolean, t2: Boolean, t3: Boolean, t4: Boolean, t5: Boolean, t6: Boolean, t7: Boolean): Boolean {
        // If t1 is true, show only when t3, t5 and t7 are false and t4 or t6 is true. Otherwise a
        // null view model or user counts as onboarding not completed.
        return if (t1) {
            !t3 && (t4 || t6) && !t5 && !t7
        } else {
            // Onboarding is needed while the flag is on and the user has not completed it yet
            (ClientFlags.Companion.get().controlsOnboardingEnabled &&
                    !(presenter.userItemViewModel?.user?.isControlsOnboardingCompleted ?: false)) && t2
        }
    }
}
