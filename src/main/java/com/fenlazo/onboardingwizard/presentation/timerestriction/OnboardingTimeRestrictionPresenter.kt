/*
 * Drives the onboarding wizard step for night time limits by tracking each screen event,
 * optionally replacing the group's limits with a default night hours limit, and then moving on to
 * the next wizard screen. The customize path fetches the current group, deletes every existing
 * restriction of every user in it, saves the default restriction for each child, and calls
 * goToNextView only once all of that succeeds. The cancel and done paths skip saving and go
 * straight to goToNextView. goToNextView asks the onboarding action service which action follows
 * this step, and uses the injected dashboard action when there is none or the lookup fails. Every
 * subscription is added to the base presenter's shared disposables.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.onboardingwizard.internal.di.DashboardAction
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Action
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Onboarding step that gives the children a default night hours restriction.
 */
class OnboardingTimeRestrictionPresenter @Inject constructor(@DashboardAction
                                                             val dashboardAction: Action<*>,
                                                             val currentGroupAndUserService: CurrentGroupAndUserService,
                                                             val limitsService: LimitsService,
                                                             val userFinderService: UserFinderService,
                                                             val onboardingWizardEvent: OnboardingWizardEvent,
                                                             private val onboardingActionService: OnboardingActionService)
    : BasePresenter<OnboardingTimeRestrictionContract.View>(), OnboardingTimeRestrictionContract.Presenter {

    /**
     * Save the default bedtime restriction for each child.
     */
    override fun onCustomizeClicked() {
        onboardingWizardEvent.trackNightLimitsCta()
        // Navigation happens only after both the delete and save phases complete. A failure in
        // either phase goes to onError, which does not navigate, so the wizard stays on this
        // screen.
        currentGroupAndUserService
                .getCurrentGroup()
                .flatMapCompletable { group ->
                    return@flatMapCompletable this.saveDefaultNightHours(group)
                }
                .compose(bindUiWithProgressCompletable())
                .subscribe({ goToNextView() }, { throwable -> onError(throwable) })
                .addTo(disposables)
    }


    /**
     * Just navigate to the next view.
     */
    override fun onCancelClicked() {
        onboardingWizardEvent.trackNightLimitsDismiss()
        goToNextView()
    }

    override fun onScreenShown() {
        onboardingWizardEvent.trackNightLimitsCustomizeView()
        view.showError()
    }

    override fun onViewAttached() {
        super<BasePresenter>.onViewAttached()
        // The header resource text is sent along with the view event.
        val headerText = getString(com.fenlazo.onboardingwizard.R.string.time_restriction_wizard_header)
        onboardingWizardEvent.trackNightLimitsView(headerText)
    }


    override fun onDoneClicked() {
        // Done records the same dismiss event as cancel, so analytics cannot tell the two apart.
        onboardingWizardEvent.trackNightLimitsDismiss()
        goToNextView()
    }

    fun onError(throwable: Throwable) {
        Log.e(throwable, "error saving restriction")
        view.showLoading()  //should we show an error here?
    }

    fun goToNextView() {
        // The lookup runs on the io scheduler. It yields a Maybe, so there are three outcomes to
        // handle: an action, no action, or an error.
        val nextActionCompletable = onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingTimeRestriction)
                .subscribeOn(Rx2Schedulers.io())
                .compose(bindUiWithProgressMaybe())

        // Both the empty and the error outcome fall back to the dashboard action, so every outcome
        // ends in a navigateTo call.
        nextActionCompletable.subscribeBy(
                onError = { error ->
                    Log.e(error, "Could not get next action, go to dashboard")
                    view.navigateTo(dashboardAction)
                },
                onComplete = {
                    Log.i("No next action, it should not happened, navigate to dashboard")
                    view.navigateTo(dashboardAction)
                },
                onSuccess = { action ->
                    view.navigateTo(action)
                }
        ).addTo(disposables)
    }

    /**
     * andThen subscribes to the save phase only after the delete phase completes, so the newly
     * saved restriction is never caught by the deletes. Within the delete phase,
     * flatMapCompletable lets deletes for different users and restrictions run concurrently.
     */
    private fun saveDefaultNightHours(group: Group): Completable {
        // Delete the existing restrictions of every user in the group, then save
        // the default night hours restriction for each child.
        val onDeleteRestrictions = userFinderService.findUsersInGroup(group)
                .flattenAsObservable { it }
                .flatMapCompletable { user ->
                    limitsService.getRestrictions(group.getId(), user.id)
                            .flattenAsObservable { it }
                            .flatMapCompletable { restriction -> limitsService.deleteRestriction(group.getId(), user.id, restriction.id) }
                }

        // Only children get the new restriction, while the delete phase clears every user in the
        // group, so non-children end up with no restrictions. For example, a group of two parents
        // and three children leads to three save calls. The saves run concurrently, and
        // ignoreElements turns the stream into a Completable that fails on the first save error.
        val saveTimeRestriction = userFinderService.findChildrenInGroup(group)
                .flattenAsObservable { it }
                .flatMapSingle { child -> limitsService.saveRestriction(group.getId(), child.id, TimeRestrictionEntity.defaultNightHoursRestriction) }
                .doOnNext { timeRestrictionEntity -> Log.i("saved default night hours for user: " + timeRestrictionEntity.userId) }
                .ignoreElements()

        return onDeleteRestrictions.andThen(saveTimeRestriction)
    }
}
