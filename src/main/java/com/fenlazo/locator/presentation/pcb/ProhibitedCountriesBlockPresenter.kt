/*
 * Reports the block to the service when the view is displayed, and turns a close click into the
 * view's closeApp.
 */
package com.fenlazo.locator.presentation.pcb

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class ProhibitedCountriesBlockPresenter @Inject constructor(private val prohibitedCountriesBlockService: ProhibitedCountriesBlockService):
        BasePresenter<ProhibitedCountriesBlockContract.View>(), ProhibitedCountriesBlockContract.Presenter {

    override fun onViewDisplayed() {
        // Success and failure are only logged, and the screen stays either way; the subscription
        // is handed to WhereUtil.autoDispose.
        WhereUtil.autoDispose(prohibitedCountriesBlockService.reportBlock().subscribeBy(
                onError = { Log.w("prohibitedCountryBlock network report failed: $it") },
                onComplete = { Log.i("prohibitedCountryBlock reported successfully") }))
    }

    override fun onCloseClicked() {
        view.closeApp()
    }
}
