/*
 * Presenter for the introduction screen whose only action, a next-button click, tells its view to
 * open consent.
 */
package com.fenlazo.locator.presentation.webandapp

import com.fenlazo.ring.commons.base.BasePresenter

import javax.inject.Inject

class WebAppIntroductionPresenter @Inject constructor(
) : WebAppIntroductionContract.Presenter, BasePresenter<WebAppIntroductionContract.View>() {

    override fun onNextClicked() {
        view.openConsent()
    }
}
