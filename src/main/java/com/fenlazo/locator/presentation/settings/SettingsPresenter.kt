/*
 * Drives the settings screen. When the screen shows, the presenter loads the item list behind a
 * progress indicator and hands it to the view, or closes the screen if loading fails. A tap opens
 * the item's navigation action, the feedback flow or logout, and unpair or remove-device taps are
 * also tracked. Logout marks the view as busy so back presses are blocked, runs LogoutHandler and
 * clears the busy state whether it succeeds or fails. All subscriptions are added to disposables.
 */
package com.fenlazo.locator.presentation.settings

import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject

/**
 * Presenter for settings.
 *
 */
class SettingsPresenter @Inject constructor(
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val settingsEvents: SettingsEvents,
        val logoutHandler: LogoutHandler,
        val settingsItemsProvider: SettingsItemsProvider,
        val feedbackService: FeedbackService
) : BasePresenter<SettingsContract.View>(), SettingsContract.Presenter {

    override fun reportSettingsBack() {
        feedbackService.trackEvent(context, FeedbackEvent.SETTINGS_BACK)
    }

    override fun onViewShowing() {
        super.onViewShowing()
        view.setNavigateBackOnProgressCancel(true)

        // The view view is tracked only after a successful load; on error the screen finishes
        // instead of staying open empty.
        settingsItemsProvider.settingsItems
                .compose(bindSingleWithProgress())
                .subscribeBy(onError = { e ->
                    Log.e(e, "Failed to check if user is admin.")
                    view.finish()
                }, onSuccess = { items ->
                    settingsEvents.trackView()
                    Log.d("Showing settings items $items")
                    view.showSettingsItems(items)
                })
                .addTo(disposables)
    }

    override fun onSettingsItemTapped(item: SettingsItem) {
        Log.d("onSettingsItemTapped $item")
        // The branch order matters: any item with an action navigates, and only items with a null
        // action can reach the FEEDBACK or LOG_OUT checks. Other items do nothing here.
        when {
            item.action != null -> view.navigate(item.action)
            item == SettingsItem.FEEDBACK -> {
                if (ClientFlags.get().isAvastFeedbackSdkEnabled) {
                    view.navigateToAvastFeedback()
                } else {
                    // Fetch the user together with the feedback service result; the e-mail is
                    // only sent when that result is false.
                    currentGroupAndUserService.currentUser
                            .toSingle()
                            .zipWith(feedbackService.consumeFeedbackRequest(context))
                            .observeOn(Rx2Schedulers.ui())
                            .subscribeBy(onError = { e ->
                                Log.e(e, "Failed to show FeedbackRequest")
                            }, onSuccess = { (user, collected) ->
                                if (!collected) {
                                    view.sendFeedbackEmail(user.id)
                                }
                            })
                            .addTo(disposables)
                }
            }
            item == SettingsItem.LOG_OUT -> {
                Log.d("onLogOut")
                // When the dialog is shown, its positive button reaches onLogOutConfirmed through
                // SettingsView.onDialogResult.
                if (ClientFlags.get().SHOW_LOGOUT_CONFIRM_DIALOG) {
                    view.showLogoutConfirmDialog()
                } else {
                    onLogOutConfirmed()
                }
            }
        }

        // This check sits outside the when, so these taps are tracked in addition to any
        // navigation done above.
        if (item == SettingsItem.UNPAIR || item == SettingsItem.REMOVE_DEVICE) {
            settingsEvents.trackUnpair()
        }
    }

    override fun onLogOutConfirmed() {
        Log.d("onLogOutConfirmed")
        // The progress UI depends on the flag. With isArmstrongLite false, showProgress is true,
        // so the view's own dialog is shown and noopCompletable is composed. With the flag true,
        // no dialog appears and bindCompletableWithProgress supplies the progress instead.
        val showProgress = !ClientFlags.get().isArmstrongLite
        if (showProgress) {
            view.showLogoutProgress()
        }

        // Blocks back presses until logout finishes. Both the success and error handlers clear it.
        view.setLogoutInProgress(true)
        val disposable = this.logoutHandler.logout()
                .doOnComplete {
                    Log.d("logOut Completed")
                    settingsEvents.trackLogOut()
                }
                .observeOn(Rx2Schedulers.ui())
                .compose(if (showProgress) noopCompletable() else bindCompletableWithProgress())
                .subscribe({
                    // setLogoutInProgress(false) also dismisses the logout dialog in the view.
                    view.setLogoutInProgress(false)
                    view.onLogoutComplete()
                }, {
                    Log.e(it, "Encountered error during logout")
                    view.setLogoutInProgress(false)
                })

        disposables.add(disposable)
    }
}
