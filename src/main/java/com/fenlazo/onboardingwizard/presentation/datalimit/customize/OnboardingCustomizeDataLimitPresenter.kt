/*
 * Drives an onboarding screen that sets a data limit for each user in the current group.
 * onViewShowing loads the group's users into view models and shows them. saveItems turns each
 * chosen limit index into a DATA limit and sends it through the limits service, then asks the
 * onboarding action service for the next step. If that lookup fails or returns nothing, the view
 * is sent to the dashboard action. Every subscription joins the shared disposables.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit.customize

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.onboardingwizard.internal.di.DashboardAction
import com.fenlazo.onboardingwizard.presentation.util.DataLimitConverter
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Action

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

/**
 * The presenter class for data limit item presenter for onboarding wizard
 *
 */
class OnboardingCustomizeDataLimitPresenter @Inject constructor(@param:DashboardAction val dashboardAction: Action<*>,
                                                                // Data used by this Presenter
                                                                val limitsService: LimitsService,
                                                                val groupAndUserService: CurrentGroupAndUserService,
                                                                val userFinderService: UserFinderService,
                                                                val onboardingActionService: OnboardingActionService,
                                                                val onboardingWizardEvent: OnboardingWizardEvent) : BasePresenter<OnboardingCustomizeDataLimitContract.View>(),
        OnboardingCustomizeDataLimitContract.Presenter {

    /**
     * A failed save is logged and the content is shown again. There is no navigation, so the user
     * stays on the screen and can try again.
     */
    private fun handleError(error: Throwable) {
        Log.e(error, "error updating data limit")
        view.showContent()
    }

    /**
     * Dismissing records an analytics event and moves on without saving the items passed in.
     */
    override fun onItemsChanged(items: List<OnboardingCustomizeDataLimitViewModel>) {
        onboardingWizardEvent.trackDataLimitsCustomizeDismiss()
        goToNextView()
    }

    /**
     * The Maybe has three outcomes. A returned action goes to the view, while an error or an empty
     * completion both send the view to the dashboard action, so the wizard does not stop on this
     * screen.
     */
    private fun goToNextView() {
        onboardingActionService.getNextOnboardingAction(OnboardingViewState.OnboardingDataLimitCustomize)
                .compose(bindUiWithProgressMaybe())
                .subscribe(
                        { this.view.handleAction(it) },
                        { error ->
                            Log.e(error, "Could not get next action, go to dashboard")
                            // if there is an error, then go to dashboard
                            this.view.handleAction(dashboardAction) },
                        {
                            Log.w("No next action, it should not happened, navigate to dashboard")
                            // if no action, then go to dashboard
                            this.view.handleAction(dashboardAction)
                        })
                .addTo(disposables)
    }

    override fun onContinue() {
        goToNextView()
    }

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()

        // For each group emitted, its users are fetched and turned one by one into view models
        // with group id, user id, display name and formatted phone number. They are then gathered
        // back into a single list for that group.
        groupAndUserService.currentGroup.flatMapSingle { group ->
            userFinderService.getUsersInGroup(group)
                    .flattenAsObservable { userList -> userList }
                    .map { OnboardingCustomizeDataLimitViewModel(group.id, it.id, it.displayName, FinderPhoneNumberUtil.formatPhoneNumber(it.mdn)) }
                    .toList()
        }.compose(bindUiWithProgressSingle())
                .subscribe(
                        { users -> this.view.showItems(users)},
                        { error -> this.showGenericError(error) }
                ).addTo(disposables)
    }

    /**
     * A loading failure closes the screen rather than showing an empty list.
     */
    private fun showGenericError(error: Throwable) {
        Log.e(error, "error loading data")
        view.dismiss()
    }

    override fun saveItems(items: List<OnboardingCustomizeDataLimitViewModel>) {
        // One LimitEntity is built here and reused for every item, with only its threshold changed
        // per item. The threshold of 2.0 is replaced before any item is processed.
        val limitToSet = LimitEntity(LimitTypeEntity.DATA).also {
            it.setNotifyOnly(false)
            it.setThreshold(2.0)
            it.setEnabled(true)
        }

        Observable.fromIterable(items)
                .flatMapCompletable { item ->
                    limitToSet.apply {
                        // The item's index value is converted into the threshold value used for
                        // the network update.
                        setThreshold(DataLimitConverter.getNetworkUpdateDataLimit(item.limitIndexValue))
                    }
                    // nothing is sent to the server for this threshold value
                    if (limitToSet.getThreshold() == Double.MAX_VALUE) {
                        // A Double.MAX_VALUE threshold becomes an already-complete Completable, so
                        // that item still counts as saved.
                        Completable.complete()
                    } else {
                        // Every other item becomes an update for its own group and user.
                        // flatMapCompletable completes only after all of them finish, so the save
                        // event and navigation wait for every update, and the first error goes to
                        // handleError instead.
                        limitsService.updateLimit(item.groupId, item.userId, limitToSet)
                    }
                }
                .doOnComplete { onboardingWizardEvent.trackDataLimitsCustomizeSave() }
                .compose(bindUiWithProgressCompletable())
                .subscribe(
                        { goToNextView() },
                        { error -> handleError(error) }
                )
                .addTo(disposables)
    }
}
