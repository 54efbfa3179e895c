/*
 * Drives the account screen. When the view shows, it loads the current user's folder and hands it
 * to the view. Clicks become view navigation calls. Logout runs through LogoutHandler and reports
 * success or failure back to the view. Both streams are added to the inherited disposables
 * container.
 */
package com.fenlazo.locator.presentation.myaccount

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class MyAccountPresenter @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val logoutHandler: LogoutHandler,
        private val folderService: FolderService) : BasePresenter<MyAccountContract.View>(), MyAccountContract.Presenter {

    override fun onViewShowing() {
        super.onViewShowing()
        // Each showing starts a new load. On failure the error is only logged and no view method
        // is called, so the user row is not updated by this load.
        disposables += currentGroupAndUserService.currentUser
                .observeOn(Rx2Schedulers.ui())
                .subscribeOn(Rx2Schedulers.background())
                .flatMapSingle { folderService.getFolderForUser(it.id, true) }
                .compose(bindUiWithProgressSingle())
                .subscribeBy(
                        onError = { Log.e(it, "Error loading data about user.") },
                        onSuccess = { view.showUserFolder(it) }
                )
    }

    override fun onPrivacyClicked() = view.showPrivacySettings()

    override fun onLogoutClicked() = view.showLogoutConfirmation()

    override fun onSubscriptionClicked() = view.showSubscriptionBrowser()

    /**
     * Called from the view once the confirmation dialog returns. Errors are logged and shown as a
     * generic message, while completion lets the view move on to sign-in.
     */
    override fun logOut() {
        disposables += logoutHandler
                .logout()
                .compose(bindCompletableWithProgress())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = {
                            Log.e(it, "Encountered error during logout")
                            view.showGenericError()
                        },
                        onComplete = { view.onLogOutSucceeded() }
                )
    }
}
