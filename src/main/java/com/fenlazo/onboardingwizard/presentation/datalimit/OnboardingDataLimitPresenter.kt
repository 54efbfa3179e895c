/*
 * Drives the onboarding data limit screen by logging an analytics event for each user choice and
 * then moving the wizard forward. On save, it applies one enabled data limit with threshold 2.0 to
 * every child of the current group, then asks for the next onboarding step. Choosing "not now"
 * skips the save and goes straight to that step. Subscriptions go into the shared disposables set,
 * and if the next step cannot be resolved, the presenter falls back to the dashboard action.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.onboardingwizard.R
import com.fenlazo.onboardingwizard.internal.di.DashboardAction
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Action

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * Onboarding Data limit Presenter
 */
class OnboardingDataLimitPresenter @Inject constructor(
        @DashboardAction val dashboardAction: Action<*>,
        private val limitsService: LimitsService,
        private val groupAndUserService: CurrentGroupAndUserService,
        private val userFinderService: UserFinderService,
        private val onboardingWizardEvent: OnboardingWizardEvent,
        private val onboardingActionService: OnboardingActionService): BasePresenter<OnboardingDataLimitContract.View>(),
                                                                       OnboardingDataLimitContract.Presenter {

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()

        // The event records the resolved title text rather than the resource id.
        val title = getString(R.string.onboarding_data_limit_title)
        onboardingWizardEvent.trackDataLimitsView(title)
    }

    private fun handleError(e: Throwable) {
        Log.e(e, "error saving data")
        // Only the save path reaches here; the view then shows a dialog whose OK button calls
        // onRetry.
        getView().showSaveError()
    }

    override fun onNotNowClicked() {
        onboardingWizardEvent.trackDataLimitsDismiss()
        // Dismissing saves nothing and goes directly to resolving the next onboarding step.
        handleUpdateSuccess()
    }

    override fun onSaveClicked() {
        onboardingWizardEvent.trackDataLimitsCta()
        saveLimit()
    }

    private fun saveLimit() {
        // A single entity object is passed to every child's update, so all children get the same
        // settings: enforced (notifyOnly false), enabled, threshold 2.0.
        val limitEntity = LimitEntity(LimitTypeEntity.DATA)
        limitEntity.notifyOnly = false
        limitEntity.threshold = 2.0
        limitEntity.isEnabled = true
        // The group's children list is flattened into single emissions, and each child's
        // updateLimit Completable is merged in. The result completes only after every child update
        // completes, and it fails on the first error. For example, with no children it completes
        // at once and moves on to the next step.
        val disposable = groupAndUserService.currentGroup
                .flatMapCompletable { group ->
                    userFinderService.findChildren(group)
                            .flattenAsObservable { it }
                            .doOnNext { child -> Log.d("User with ID: %s is a child", child.id) }
                            .flatMapCompletable { child ->
                                limitsService.updateLimit(group.id, child.id, limitEntity)
                            }
                }
                .compose(bindUiWithProgressCompletable())
                .subscribe({
                               handleUpdateSuccess()
                           },
                           { error ->
                               handleError(error)
                           })
        // Keeping the disposable in the shared set lets it be disposed together with the
        // presenter's other subscriptions.
        disposables.add(disposable)
    }

    private fun handleUpdateSuccess() {
        // The Maybe has three outcomes: a value is the next screen, while an empty result or an
        // error both fall back to dashboardAction, so every outcome navigates away from this
        // screen.
        val disposable = onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingDataLimit)
                .compose(bindUiWithProgressMaybe())
                .subscribeBy(onError = { e ->
                                 Log.e(e, "Could not get next action, go to dashboard")
                                 getView().navigateTo(dashboardAction)
                             },
                             onComplete = {
                                 Log.d("No next action, it should not happened, navigate to dashboard")
                                 getView().navigateTo(dashboardAction)
                             },
                             onSuccess = { action ->
                                 getView().navigateTo(action)
                             })
        WhereUtil.addTo(disposable, disposables)
    }

    /**
     * Retrying after a save error repeats the save, which resolves the next onboarding step on
     * success.
     */
    override fun onRetry() {
        saveLimit()
    }

    override fun onCustomizeClicked() {
        // Opening customization saves no limit; it only tracks the event and hands navigation to
        // the view.
        onboardingWizardEvent.trackDataLimitsCustomizeView()

        getView().openCustomize()
    }

}
