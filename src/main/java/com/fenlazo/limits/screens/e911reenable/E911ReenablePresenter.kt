/*
 * Drives the E911 re-enable screen: a re-enable click records an analytics event, then looks up
 * the current group and asks the emergency indicator service to reset the indicator for that group
 * and the injected user. Completion shows the success dialog on the view, and any error is logged
 * and shows the error dialog.
 */
package com.fenlazo.limits.screens.e911reenable

import com.fenlazo.android_location.disposedBy
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.emergency.EmergencyIndicatorService
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * E911 re-enable screen presenter
 */
class E911ReenablePresenter @Inject constructor(
        private val userId: String,
        private val tamperAnalytics: TamperAnalytics,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val emergencyIndicatorService: EmergencyIndicatorService
) : BasePresenter<E911ReenableContract.View>(), E911ReenableContract.Presenter {

    override fun onReenableClicked() {
        tamperAnalytics.trackE911Restore()

        resetE911Indicator2()
    }

    /**
     * The view also calls this directly when the error dialog's retry button is pressed, so a
     * retry records no second analytics event.
     */
    override fun resetE911Indicator2() {
        // flatMapCompletable runs the reset only after the current group is emitted, passing that
        // group's id.
        currentGroupAndUserService
                .getCurrentGroup()
                .flatMapCompletable { currentGroup ->
                    emergencyIndicatorService.resetE911Indicator(currentGroup.id, userId)
                }
                .compose(bindUiWithProgressCompletable())
                .subscribeBy(onError = this::handleError, onComplete = {
                    view.showSuccess()
                })
                .disposedBy(disposables)
    }

    override fun onViewAttached() {
        super<BasePresenter>.onViewAttached()
        view.bindContent()
    }

    private fun handleError(e: Throwable) {
        Log.e(e, "Could not re-enable after E911")
        view.showError()
    }

    override fun onMoreInfoClicked() {
        view.openMoreInfo()
    }
}
