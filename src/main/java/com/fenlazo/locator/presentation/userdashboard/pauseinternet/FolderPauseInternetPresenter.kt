/*
 * Drives the pause-internet screen for one folder. setNewFolderId must run first: it sets
 * folderId, which the pause and resume calls read, and it subscribes to the folder's
 * internet-enabled status combined with its display name, pushing each status to the view on the
 * UI scheduler. The pause and resume handlers each subscribe to a Completable, mark the view busy
 * on subscribe, and set progress and the enabled flag on completion or error. folderName is
 * written inside the combined stream and read by the confirmation prompt, and every subscription
 * goes into disposables.
 */
package com.fenlazo.locator.presentation.userdashboard.pauseinternet

import com.fenlazo.locator.bizlogic.controls.PauseInternetService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.pauseinternet.PauseInternetContract
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class FolderPauseInternetPresenter @Inject constructor(
        private val pauseInternetService: PauseInternetService,
        private val folderService: FolderService)
    : BasePresenter<PauseInternetContract.View>(), PauseInternetContract.Presenter {

    /**
     * lateinit, so a pause or resume before setNewFolderId throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var folderId: String
    /**
     * Stays empty until the combined stream first emits, so a confirmation shown before that gets
     * an empty name.
     */
    private var folderName = ""

    override fun onPauseInternetButtonClicked() {
        view.showPauseInternetConfirmation(folderName, true)
    }

    /**
     * On error the view goes back to internet enabled, since the pause did not take effect. On
     * success it is shown disabled.
     */
    override fun onConfirmedPauseInternet() {
        pauseInternetService.pauseInternet(folderId)
                .compose(bindCompletableWithProgress())
                .doOnSubscribe { this.view.setInProgress(true, true) }
                .subscribeBy(
                        onError = {
                            view.setInProgress(false, true)
                            view.setInternetEnabled(true, true)
                            view.showError()
                        },
                        onComplete = {
                            view.setInProgress(false, false)
                            view.setInternetEnabled(false, true)
                        }
                ).addTo(disposables)
    }

    /**
     * Mirrors onConfirmedPauseInternet: an error leaves the view disabled, and success shows it
     * enabled.
     */
    override fun onUnPauseInternetButtonClicked() {
        pauseInternetService.resumeInternet(folderId)
                .compose(bindCompletableWithProgress())
                .doOnSubscribe { this.view.setInProgress(true, false) }
                .subscribeBy(
                        onError = {
                            view.setInProgress(false, false)
                            view.setInternetEnabled(false, true)
                            view.showError()
                        },
                        onComplete = {
                            view.setInProgress(false, true)
                            view.setInternetEnabled(true, true)
                        }
                ).addTo(disposables)
    }

    override fun setNewFolderId(folderId: String) {
        // Clearing first stops the previous folder's status subscription from writing to the view
        // after the folder changes.
        clearDisposables()
        this.folderId = folderId
        val pauseInternetStatus = pauseInternetService.observeInternetEnabled(this.folderId.toString())
        val folderNameFlowable = folderService.getFolderById(folderId).map { folder -> folder.displayName }

        // combineLatest emits only once both sources have emitted, then on every change of either.
        // The name is stored as a side effect and only the status flows downstream.
        Flowable.combineLatest(pauseInternetStatus, folderNameFlowable, BiFunction<Boolean, String, Boolean> { isPauseStatus: Boolean, folderDisplayName: String ->
            folderName = folderDisplayName
            isPauseStatus
        }).observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { Log.e(it, "Problem in getting folder for id: " + folderId) },
                        onNext = {
                            view.setInternetEnabled(it, true)
                        }
                ).addTo(disposables)
    }

    /**
     * The folder ID alone selects what is shown, so a user ID is ignored.
     */
    override fun setNewUserId(userId: String?) {
        // Do nothing.
    }
}
