/*
 * Routes the admin flag to the presenter: true shows the admin dashboard and false shows the
 * non-admin dashboard.
 */
package com.fenlazo.locator.presentation.dashboard

class ApplyAdminView(private val presenter: DashboardPresenter) : (Boolean) -> Unit {

    override fun invoke(isAdmin: Boolean) {
        if (isAdmin) {
            presenter.showAdminDashboard()
        } else {
            presenter.showNonAdminDashboard()
        }
    }
}
