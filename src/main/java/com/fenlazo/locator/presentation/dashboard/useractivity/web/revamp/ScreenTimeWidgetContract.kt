/*
 * Declares the screen-time widget's view, the presenter calls for the more button and for
 * switching members, and an activity-scoped injector that builds the presenter.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

interface ScreenTimeWidgetContract {

    interface View : ConductorContract.View

    interface Presenter : ConductorContract.Presenter<View> {
        fun onMoreButtonClicked()
        fun setNewUserId(userId: String)
    }

    @ActivityScope
    interface Injector {
        fun buildPresenter(): Presenter
    }

    interface Module

}
