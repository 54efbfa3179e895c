/*
 * Defines the contract for the dashboard's Screen Time link. Both the view and the presenter
 * accept user id swaps, so the host can hand the current user to the view, which passes it on. The
 * presenter reacts to a single click event.
 */
package com.fenlazo.locator.presentation.dashboard.screentime

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId

/**
 * Screen Time Link View Contract
 */
interface ScreenTimeLinkContract {

    interface Presenter: ConductorContract.Presenter<View>, SwappableUserId {
        fun onShowScreenTimeClicked()
    }

    interface View : ConductorContract.View, SwappableUserId

    /**
     * Dagger Injector
     */
    @ActivityScope
    interface Injector {
        fun createPresenter(): ScreenTimeLinkPresenter
    }
}
