/*
 * Drives an onboarding screen where restrictions for each member of the current group are shown,
 * edited and saved. On first showing, it loads the group's members into view models, caches them
 * in restrictionList and hands them to the view. Saving first deletes every existing restriction
 * of the group's users, then writes the edited list, tracks the save and moves on. Cancel, onSave
 * and a successful saveRestrictions all end in goToNextView, which asks the onboarding action
 * service for the following step. Every subscription is added to disposables.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction.customize

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.onboardingwizard.internal.di.DashboardAction
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent
import com.fenlazo.ring.common.cni.util.FormatUtil
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Action
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class OnboardingEditTimeRestrictionPresenter @Inject constructor(
        @DashboardAction val dashboardAction: Action<*>,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val limitsService: LimitsService,
        private val userFinderService: UserFinderService,
        private val onboardingActionService: OnboardingActionService,
        private val onboardingWizardEvent: OnboardingWizardEvent)
    : BasePresenter<OnboardingEditTimeRestrictionContract.View>(), OnboardingEditTimeRestrictionContract.Presenter {

    /**
     * Stays null until a load succeeds. Once it is set, later onViewShowing calls neither reload
     * nor call showTimeRestrictions again.
     */
    private var restrictionList: List<EditTimeRestrictionViewModel>? = null

    override fun onCancel() {
        // Only cancel is tracked here. The save event is fired inside saveRestrictions, not in
        // onSave.
        onboardingWizardEvent.trackNightLimitsCustomizeDismiss()
        goToNextView()
    }

    override fun onSave() {
        // Navigates without persisting anything. Restrictions are written only through
        // saveRestrictions.
        goToNextView()
    }

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()
        if (restrictionList == null) {
            // Builds one view model per member, with the phone number formatted by FormatUtil
            // using argument 2. The list is cached in doOnSuccess, so a failed load leaves it null
            // and the next showing retries. Load errors go to showGenericErrorDialog.
            currentGroupAndUserService.currentGroup
                    .flatMapSingle { group -> userFinderService.findGroupMembers(group) }
                    .flattenAsFlowable { it }
                    .toObservable()
                    .map { user -> EditTimeRestrictionViewModel(user.id, user.displayName, FormatUtil.formatPhoneNumber(user.mdn, 2)) }
                    .toList()
                    .doOnSuccess { list -> restrictionList = list }
                    .compose(bindUiWithProgressSingle())
                    .subscribe(view::showTimeRestrictions, this::showGenericErrorDialog)
                    .apply { disposables.add(this) }
        }
    }

    override fun saveRestrictions(restrictions: List<EditTimeRestrictionViewModel>) {
        // Every restriction of every user in the group is deleted first, and the new list is
        // written only after all deletions complete (andThen). For example, two users holding 3
        // and 1 restrictions cause 4 deleteRestriction calls, then the saves. Any failing call
        // ends the chain in showErrorDialog.
        currentGroupAndUserService.currentGroup
                .flatMapCompletable { group ->
                    // Remove every existing restriction of the group's users before saving the new ones
                    userFinderService.findUsersInGroup(group)
                            .flattenAsFlowable { it }
                            .flatMapCompletable { user ->
                                val groupId = group.id
                                val userId = user.id
                                limitsService.getRestrictions(groupId, userId)
                                        .flattenAsFlowable { it }
                                        .flatMapCompletable { limitsService.deleteRestriction(groupId, userId, it.id) }
                            }
                            .andThen(saveRestrictions(group, restrictions))
                }
                .doOnComplete { onboardingWizardEvent.trackNightLimitsCustomizeSave() }
                .compose(bindUiWithProgressCompletable())
                .subscribe(this::goToNextView, this::showErrorDialog)
                .apply { disposables.add(this) }
    }

    /**
     * Converts each view model to an entity and saves them through flatMapSingle. The saved
     * results are discarded, so only completion or the first error matters. An empty list
     * completes at once, leaving the group with no restrictions.
     */
    private fun saveRestrictions(group: Group, restrictions: List<EditTimeRestrictionViewModel>): Completable {
        return Observable.fromIterable(restrictions)
                .map { toEntity(it) }
                .flatMapSingle { limitsService.saveRestriction(group.id, it.userId, it) }
                .ignoreElements()
    }

    /**
     * Copies the tag, days and times, and passes userId by name. Any other entity parameters keep
     * their defaults.
     */
    private fun toEntity(restriction: EditTimeRestrictionViewModel) = TimeRestrictionEntity(restriction.restrictionTag,
                                                                                            restriction.days,
                                                                                            restriction.startTime,
                                                                                            restriction.endTime,
                                                                                            userId = restriction.userId)

    /**
     * A load failure shows the empty state rather than a dialog.
     */
    private fun showGenericErrorDialog(e: Throwable) {
        Log.e(e, "error loading data")
        view.showEmptyState()
    }

    /**
     * A save failure keeps the user on this screen, with no navigation.
     */
    private fun showErrorDialog(e: Throwable) {
        Log.e(e, "error saving data")
        view.showSaveError()
    }

    private fun goToNextView() {
        // Every outcome executes an action. An empty result (onComplete) and an error both fall
        // back to dashboardAction, and a found action is executed as given.
        onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingTimeRestrictionCustomize)
                .compose(bindUiWithProgressMaybe())
                .subscribeBy(
                        onError = { e ->
                            Log.e(e, "Could not get next action, go to dashboard")
                            view.executeAction(dashboardAction)
                        },
                        onComplete = {
                            Log.i("No next action, it should not happened, navigate to dashboard")
                            view.executeAction(dashboardAction)
                        },
                        onSuccess = { action ->
                            view.executeAction(action)
                        }
                )
                .apply { WhereUtil.addTo(this, disposables) }
    }
}
