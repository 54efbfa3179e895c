package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

import com.fenlazo.ring.commons.base.BasePresenter
import javax.inject.Inject

/**
 * Constructor-injected with no dependencies, so Dagger needs no provider for it.
 */
class ScreenTimeWidgetPresenter @Inject constructor() : BasePresenter<ScreenTimeWidgetContract.View>(),
        ScreenTimeWidgetContract.Presenter {

    override fun setNewUserId(userId: String) {
    }

    override fun onMoreButtonClicked() {
    }
}
