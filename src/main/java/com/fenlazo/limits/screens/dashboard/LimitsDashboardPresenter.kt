/*
 * Drives the limits dashboard screen for one user in one group. When the view shows, it reports
 * analytics and feedback, picks the time-limit subtitle from the user's enrollment states, and
 * streams limit entities into the view. A one-time fetch from LimitsService runs before the
 * interactor's limit stream, and that fetch's result and error are both dropped, so the stream
 * still starts if the fetch fails. Each LimitEntity goes through handleLimitUpdate, which shows
 * either usage details or just the limit type. The kids-plan unlimited-data flag is cached once
 * and read again on every control click to decide whether the opened control is editable.
 */
package com.fenlazo.limits.screens.dashboard

import android.app.Activity
import com.fenlazo.limits.analytics.LimitsAnalytics
import com.fenlazo.limits.screens.LimitsInteractor
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity
import com.fenlazo.ring.commons.ui.feedback.FeedbackDisplay
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.limits.LimitsService
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class LimitsDashboardPresenter @Inject constructor(
        private val groupId: String,
        private val userId: String,
        private val displayName: String,
        private val limitsEditable: Boolean,
        private val interactor: LimitsInteractor,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val limitsAnalytics: LimitsAnalytics,
        private val limitsService: LimitsService,
        private val feedbackService: FeedbackService,
        systemInfoService: SystemInfoService
) : BasePresenter<LimitsDashboardContract.View>(), LimitsDashboardContract.Presenter {

    /**
     * cache() makes the system-info source run at most once; onViewShowing subscribes early so
     * later clicks reuse the stored value.
     */
    private val isKidsPlanDataUnlimited = systemInfoService.isKidsPlanUnlimitedDataEnabled().cache()

    fun handleLimitError(e: Throwable) {
        Log.e(e, "Some error happened loading limits")
        view.showError(e)
    }

    override fun refresh() {
        feedbackService.trackEvent(context, FeedbackEvent.LIMITS_BACK)
    }

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()
        limitsAnalytics.trackDashboardShown()
        view.withActivity(Consumer<Activity> { activity -> feedbackService.trackDisplay(activity, FeedbackDisplay.LIMITS) })
        // Only the first paired-and-working state reaches onSuccess, so it always passes true;
        // having no such state, or an error, yields the unpaired subtitle.
        enrollmentStateManager
                .getEnrollmentStates(userId)
                .flattenAsObservable { it }
                .filter { state -> state.isPairedAndWorking() }
                .firstElement().compose(bindUiWithProgressMaybe())
                .subscribeBy(
                        onComplete = { view.setSubtitleText(false) },
                        onError = { view.setSubtitleText(false) },
                        onSuccess = { state -> view.setSubtitleText(state.isPairedAndWorking()) }
                )
                .addTo(disposables)

        // Fetch limits first, ignoring errors, then follow limit updates
        Observable.concat(limitsService.fetchLimits(groupId, userId).ignoreElement().onErrorComplete()
                .toObservable(), interactor.getLimits(groupId, userId))
                .compose(bindUiWithProgressObservable())
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ handleLimitUpdate(it) }, { handleLimitError(it) })
                .run { disposables.add(this) }

        view.showEmptyState()
        isKidsPlanDataUnlimited.subscribeBy(
                onError = {
                    Log.e(it, "Error reading isKidsPlanDataUnlimited")
                },
                onSuccess = {
                    Log.d("Preloaded SystemInfo is kidsPlan unlimited $it")
                }).addTo(disposables)
    }

    override fun onControlClicked(item: LimitsDashboardContract.ControlsItem) {
        // The control is editable only if the screen allows editing and the kids plan does not
        // have unlimited data; a failed flag read shows an error instead of opening the control.
        isKidsPlanDataUnlimited.observeOn(Rx2Schedulers.ui()).subscribeBy(
                onError = {
                    handleLimitError(it)
                },
                onSuccess = {
                    view.showControlsItem(item, groupId, userId, displayName, limitsEditable && !it)
                }).addTo(disposables)
    }


    /**
     * A null entity counts as disabled and shows a null type. Percent is usage over threshold
     * times 100, truncated: usage 1.5 of threshold 2.0 gives 75. A zero threshold gives
     * Int.MAX_VALUE for positive usage and 0 for zero usage, since Double.toInt maps infinity and
     * NaN that way.
     */
    fun handleLimitUpdate(entity: LimitEntity?) {
        val enabled = entity?.enabled ?: false
        val type = entity?.type
        if (enabled) {
            view.showLimitDetails(type, true, entity?.threshold ?: 0.0, entity?.currentUsage
                    ?: 0.0, (((entity?.currentUsage ?: 0.0) / (entity?.threshold
                    ?: 0.0)) * 100).toInt())

        } else {
            view.showLimitType(type)
        }
    }

}
