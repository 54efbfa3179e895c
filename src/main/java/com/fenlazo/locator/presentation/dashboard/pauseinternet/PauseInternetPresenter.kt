/*
 * Runs the dashboard's pause-internet card for one member. setNewUserId starts two separate
 * lookups, one for the member's display name and one for the member's folder. The folder id goes
 * to setNewFolderId, which observes that folder's internet state and pushes each value to the
 * view. Pausing asks for confirmation by name first, and only the confirmation calls
 * pauseInternet, while resuming starts at once. Both calls need a known folder and show progress
 * only while they run.
 */
package com.fenlazo.locator.presentation.dashboard.pauseinternet

import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.controls.PauseInternetService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.pauseinternet.PauseInternetContract
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * The main dashboard's pause-internet card for the selected member: it pauses the member's profile
 * (folder).
 */
class PauseInternetPresenter @Inject constructor(
        private val userFinderService: UserFinderService,
        private val pauseInternetService: PauseInternetService,
        private val dashboardAnalytics: DashboardAnalytics,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val adminService: AdminService,
        private val singleDeviceService: SingleDeviceService,
        private val folderService: FolderService)
    : BasePresenter<PauseInternetContract.View>(), PauseInternetContract.Presenter {

    /**
     * folderId stays null until the folder lookup succeeds, and pause or resume taps do nothing
     * until then; displayName stays empty until the name arrives, or when the user has none.
     */
    private var folderId: String? = null
    private var displayName = ""
    private var statusSubscription: Disposable? = null

    override fun setNewUserId(userId: String?) {
        if (userId == null) return
        userFinderService.getUser(userId)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = { displayName = it.displayName ?: "" },
                        onError = { Log.e(it, "No user $userId for the pause-internet card") })
                .addTo(disposables)
        folderService.getFolderForUser(userId, true)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = { setNewFolderId(it.folderId) },
                        onError = { Log.e(it, "No folder of user $userId for the pause-internet card") })
                .addTo(disposables)
    }

    override fun setNewFolderId(folderId: String) {
        this.folderId = folderId
        // The previous folder's observation is disposed first so only the latest folder's state
        // reaches the view; the new one is also added to disposables so it ends with the
        // presenter.
        statusSubscription?.dispose()
        statusSubscription = pauseInternetService.observeInternetEnabled(folderId)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onNext = { view?.setInternetEnabled(it, true) },
                        onError = { Log.e(it, "Problem observing the internet state of $folderId") })
                .addTo(disposables)
    }

    override fun onPauseInternetButtonClicked() {
        // This only asks; the folder is paused in onConfirmedPauseInternet. A name not yet loaded
        // shows as an empty string.
        view?.showPauseInternetConfirmation(displayName, true)
    }

    override fun onConfirmedPauseInternet() {
        val folderId = folderId ?: return
        // Progress is raised on subscribe and lowered on both completion and error, with the
        // second argument true here and false in resume. The shown enabled state changes only
        // through the observed folder state.
        pauseInternetService.pauseInternet(folderId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .doOnSubscribe { view?.setInProgress(true, true) }
                .subscribeBy(onError = {
                    view?.setInProgress(false, true)
                    view?.showError()
                }, onComplete = { view?.setInProgress(false, true) })
                .addTo(disposables)
    }

    override fun onUnPauseInternetButtonClicked() {
        val folderId = folderId ?: return
        // Resuming needs no confirmation.
        pauseInternetService.resumeInternet(folderId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .doOnSubscribe { view?.setInProgress(true, false) }
                .subscribeBy(onError = {
                    view?.setInProgress(false, false)
                    view?.showError()
                }, onComplete = { view?.setInProgress(false, false) })
                .addTo(disposables)
    }
}
