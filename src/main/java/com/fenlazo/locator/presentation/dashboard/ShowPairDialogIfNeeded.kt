/*
 * For managed users, shows screen time once after sign-in when the client flag and the saved
 * preference allow it, and tracks analytics.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.util.SignedUpPrefUtil
import io.reactivex.functions.Consumer

class ShowPairDialogIfNeeded(private val presenter: DashboardPresenter) : Consumer<Boolean> {
    override fun accept(managed: Boolean) {
        if (!ClientFlags.current.get().SHOW_PAIR_DIALOG_AFTER_FIRST_SIGN_IN) return

        if (SignedUpPrefUtil.shouldShowPairDialog()) {
            if (managed) {
                presenter.dashboardAnalytics.trackPairDialogShown()
                presenter.getView().showScreenTime()
                // Clearing the preference stops later calls from showing the view again.
                SignedUpPrefUtil.setShowPair(false)
            }
        }
    }
}
