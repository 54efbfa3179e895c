/*
 * Drives the location-alert onboarding step, and each user choice is tracked as an analytics event
 * before anything else happens. Continue goes straight to the add-home screen through the view.
 * Skip asks the onboarding action service which screen follows the location-alert state. An error
 * or an empty answer falls back to the injected dashboard action, and the subscription is added to
 * the presenter's disposables so it is released with them.
 */
package com.fenlazo.onboardingwizard.presentation.locationalertwizard

import com.fenlazo.android_location.addTo
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.onboardingwizard.internal.di.DashboardAction
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.navigator.Action
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class LocationAlertWizardPresenter @Inject constructor(@DashboardAction val dashboardAction: Action<*>,
                                                                private val onboardingWizardEvent: OnboardingWizardEvent,
                                                                private val onboardingActionService : OnboardingActionService)
    : BasePresenter<LocationAlertWizardContract.View>(), LocationAlertWizardContract.Presenter {

    override fun onContinue() {
        onboardingWizardEvent.trackPlaceAlertsCta()
        view.openAddHome()
    }

    override fun onSkip() {
        onboardingWizardEvent.trackPlaceAlertsDismiss()
        // The lookup runs on the io scheduler. On error or completion with no value the view goes
        // to the dashboard, and on success it navigates to the returned action.
        onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingLocationAlert).subscribeOn(Rx2Schedulers.io())
                .compose(bindUiWithProgressMaybe()).subscribeBy(onError = {
                    Log.e(it, "Could not get next action, go to dashboard")
                    view.navigateTo(dashboardAction)
                },onComplete = {
                    Log.d("No next action, it should not happened, navigate to dashboard")
                    view.navigateTo(dashboardAction)
                }, onSuccess = {
                    Log.d("Go to next action")
                    view.navigateTo(it)
                }).addTo(disposables)
    }

    override fun onViewDetached() {
        // The place-alerts view event is recorded after the base detach handling, on every detach
        // of the view.
        super<BasePresenter>.onViewDetached()
        onboardingWizardEvent.trackPlaceAlertsView()
    }
}
