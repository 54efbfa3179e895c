package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.entities.Group
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class CheckAdminAndShowAction(private val model: UserItemViewModel,
                              private val presenter: DashboardPresenter) : (Group) -> Unit {
    /**
     * refresh the admin state of the user, then show the dashboard for the given group
     */
    private fun checkAdminAndShow(group: Group) {
        val user = model.user
        // The admin check runs asynchronously. On error the UI refreshes from the cached model,
        // and the subscription is held with the member's loads, so switching member cancels it.
        presenter.adminService.isAdmin(user.getId())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = presenter::refreshUIFromCachedModel,
                             onSuccess = presenter::applyAdminViewToUIFromCachedModel)
                .addTo(presenter.dashboardLoads)
        // Runs without waiting for the admin check result.
        presenter.showDashboard(model.user, group)
    }

    override fun invoke(group: Group) {
        checkAdminAndShow(group)
    }

}
