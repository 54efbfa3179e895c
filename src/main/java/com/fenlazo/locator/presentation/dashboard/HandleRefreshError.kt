/*
 * Falls back to the non-admin dashboard on any refresh error and ignores the error itself.
 */
package com.fenlazo.locator.presentation.dashboard

class HandleRefreshError(private val presenter: DashboardPresenter): (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.showNonAdminDashboard()
    }
}
