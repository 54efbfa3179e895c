/*
 * Shows a new-feature dialog when asked, by fetching the feature model for the user and handing it
 * to the presenter on the UI thread.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class ShowFeatureDialogAction(private val model: UserItemViewModel,
                              private val presenter: DashboardPresenter) : (Boolean) -> Unit {
    private fun showFeatureDialog(shouldShow: Boolean) {
        if (shouldShow) {
            // The lookup is cut off after 1400 ms. A timeout or any other error is only logged at
            // debug level, so no dialog appears. The subscription joins presenter.disposables.
            presenter.newFeatureService
                    .getNewFeatureModel(model.user)
                    .timeout(1400, TimeUnit.MILLISECONDS)
                    .observeOn(Rx2Schedulers.ui())
                    .subscribeBy(onSuccess = presenter::handleDashboardDialogModelIfAvailable,
                                 onError = { error -> Log.d("Feature dialog lookup failed: ${error.message}") })
                    .addTo(presenter.disposables)
        } else {
            Log.d("No pending feature dialog need to be shown")
        }
    }

    override fun invoke(shouldShow: Boolean) {
        showFeatureDialog(shouldShow)
    }
}
