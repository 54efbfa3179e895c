/*
 * Forwards each subscribe click straight to the view's openSubscriptionPage; the presenter keeps
 * no state of its own.
 */
package com.fenlazo.locator.presentation.settings.account.kidsplan

import com.fenlazo.ring.commons.base.BasePresenter

import javax.inject.Inject

class KidsPlanSubscriptionPresenter @Inject constructor()
    : BasePresenter<KidsPlanSubscriptionContract.View>(), KidsPlanSubscriptionContract.Presenter {

    override fun onSubscribeClicked() {
        view.openSubscriptionPage()
    }
}
