/*
 * Presenter that passes the HTML and onboarding flag it was built with to the view every time the
 * view shows.
 */
package com.fenlazo.cni.contentfiltering.screens.webview

import com.fenlazo.ring.commons.base.BasePresenter

class AppControlsWebPresenter(val html: String, val isOnboarding: Boolean) :
        BasePresenter<AppControlsWebContract.View>(), AppControlsWebContract.Presenter {


    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()
        getView().showHtml(html, isOnboarding)
    }
}
