/*
 * Error callback for a dashboard load: it ignores the throwable and has the presenter show the
 * model's user with a null group.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel

class OnLoadFailedAction(private val model: UserItemViewModel,
                         private val presenter: DashboardPresenter) : (Throwable) -> Unit {

    /**
     * show the dashboard without a group when loading failed
     */
    private fun onLoadFailed(it: Throwable) {
        presenter.showDashboard(model.user, null)
    }


    override fun invoke(error: Throwable) {
        onLoadFailed(error)
    }
}
