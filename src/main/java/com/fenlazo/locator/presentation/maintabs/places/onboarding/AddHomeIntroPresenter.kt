/*
 * Runs the add-home onboarding screen. Adding looks up a place by a localized name, turns on enter
 * and exit alerts for this user, and saves the place in the current group. It then shows a success
 * dialog and, after a delay, moves on. Skipping moves on directly. Both paths get the user's
 * folder from one cached Maybe that they share, and finishFlow asks the home-network helper for
 * the next screen when that flag is on. A success that arrives while the view is hidden is stored
 * in pendingNavigation and replayed from onStart.
 */
package com.fenlazo.locator.presentation.maintabs.places.onboarding

import com.fenlazo.cni.contentfiltering.OnboardingHelper
import com.fenlazo.cni.util.HomeNetworkNavigationHelper
import com.fenlazo.locator.R
import com.fenlazo.locator.analytics.GeofenceAlertEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Presenter for the add-home intro screen.
 */
class AddHomeIntroPresenter @Inject constructor(
        private val userId: String,
        private val displayName: String,
        source: String,
        private val placeService: PlaceService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val homeNetworkNavigationHelper: HomeNetworkNavigationHelper,
        private val geofenceAlertEvents: GeofenceAlertEvents,
        private val folderService: FolderService,
        private val onboardingHelper: OnboardingHelper)
    : BasePresenter<AddHomeIntroContract.View>(), AddHomeIntroContract.Presenter {

    /**
     * Set when the success navigation is requested while the view is not showing. onStart checks
     * it and retries, and a run that gets past the visibility check clears it.
     */
    var pendingNavigation = false

    /**
     * With folders enabled, this first asks for the folder of userId directly. If that call
     * errors, it scans all folders for one whose userId matches and completes empty when none
     * does. cache() runs the lookup for the first subscriber only and replays its outcome to later
     * ones, so onStart, skip and the delayed navigation share a single load.
     */
    private val folderCached: Maybe<Folder> = if (ClientFlags.get().FOLDERS_ENABLED) {
        folderService.getFolder(userId).toMaybe()
                .onErrorResumeNext(folderService.getFolders()
                        .flatMapMaybe { folders -> folders.find { it.userId == userId }?.let { Maybe.just(it) } ?: Maybe.empty() })
    } else {
        // With folders disabled the stream completes empty, so every caller routes with a null
        // folder id.
        Maybe.empty<Folder>()
    }
            .doOnError { error -> Log.e(error, "Error loading folder id.") }
            .cache()

    // AddHomeIntroContract.Presenter methods **************************************************************************

    override fun onAddHomeButtonClicked() {
        val placeName = getString(R.string.cf_onboarding_add_home_place_name)
        // An emitted place is saved and leads to the success flow. Completion happens when no
        // place has that name, or when saveHomePlace comes back empty because there is no current
        // group. In either case the user is sent to create the place under placeName.
        disposables += placeService.getPlaceByName(placeName)
                .flatMap { saveHomePlace(it) }
                .compose(bindUiWithProgressMaybe())
                .subscribeBy(onError = {
                    view.showError(it)
                }, onComplete = {
                    geofenceAlertEvents.trackAddHomeClicked(userId)
                    view.navigateToAddHomePlace(placeName)
                }, onSuccess = {
                    navigateDashboardAfterSuccessWithDelay()
                })
    }

    /**
     * An empty folder result routes on with a null id and records nothing. Only a found folder
     * triggers the skip tracking and the skipped mark.
     */
    override fun onSkipButtonClicked() {
        // Not tied to the presenter's disposables
        folderCached
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { e ->
                    view.showError(e)
                }, onComplete = {
                    finishFlow(null)
                }, onSuccess = { folder ->
                    geofenceAlertEvents.trackAddHomeSkipped(userId)
                    onboardingHelper.markAddHomeSkipped(userId)
                    finishFlow(folder.id)
                })
    }

    override fun onNavigateToDashboard() {
        navigateDashboardAfterSuccessWithDelay()
    }

    // Private methods *************************************************************************************************

    private fun finishFlow(folderId: String?) {
        // When the flag is on, the helper picks between add-devices and the dashboard. Any error
        // from it falls back to the dashboard with the same folder id.
        if(ClientFlags.get().HOME_NETWORK_FLOW_ENABLED) {
            disposables += homeNetworkNavigationHelper.getNavigationData(userId)
                .compose(bindUiWithProgressSingle())
                .subscribeBy(
                    onError = { e ->
                        Log.e(e, "Error getting next screen!")
                        view.navigateToDashboard(folderId)
                    },
                    onSuccess = { data ->
                        when (data.screen){
                            HomeNetworkNavigationHelper.Screen.ADD_DEVICES -> {
                                view.navigateToAddDevices(folderId!!)
                            }
                            else -> {
                                view.navigateToDashboard(folderId)
                            }
                        }
                    })
        }else {
            view.navigateToDashboard(folderId)
        }
    }

    /**
     * This changes the passed place in place, attaching a setting with both enter and exit alerts
     * for userId. It then saves through the current group. The result is empty when
     * getCurrentGroup emits nothing.
     */
    private fun saveHomePlace(place: Place): Maybe<Place> {
        val pns = PlaceNotificationSetting().apply {
            setNotifyOnExit(true)
            setNotifyOnEnter(true)
            this.setUserId(this@AddHomeIntroPresenter.userId)
        }
        place.updateSettingForUser(pns, userId)
        return currentGroupAndUserService
                .getCurrentGroup()
                .flatMapSingle { placeService.updatePlace(it, place) }
                .toMaybe()
    }

    /**
     * This can run from an add success, from onNavigateToDashboard or from onStart. It only
     * proceeds while the view is showing, so the dialog and the navigation never go to a hidden
     * view.
     */
    private fun navigateDashboardAfterSuccessWithDelay() {
        if (!isViewShowing) {
            pendingNavigation = true
            return
        }

        pendingNavigation = false
        view.showSuccessDialog()

        // Waits for both the folder and the dialog delay before navigating
        disposables += Completable.timer(DIALOG_DELAY_SECONDS, TimeUnit.SECONDS)
                .andThen(folderCached)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = {
                    view.showError(it)
                }, onComplete = {
                    view.dismissSuccessDialog()
                    geofenceAlertEvents.trackHomeAdded(userId)
                    finishFlow(null)
                }, onSuccess = { folder ->
                    view.dismissSuccessDialog()
                    geofenceAlertEvents.trackHomeAdded(userId)
                    finishFlow(folder.id)
                })
    }

    // BasePresenter methods *******************************************************************************************

    override fun onStart() {
        super.onStart()
        view.setChildName(displayName)

        // Subscribing here starts the folder load early, so the later wait is usually only for
        // the timer.
        disposables += folderCached.ignoreElement().subscribe()

        // Replays a success that arrived while the view was hidden, now that the view is showing.
        if (pendingNavigation) {
            navigateDashboardAfterSuccessWithDelay()
        }

        geofenceAlertEvents.trackAddHomeIntroViewed(userId)
    }

    companion object {
        /**
         * The success dialog stays up for at least this many seconds before it is dismissed and
         * the flow moves on.
         */
        private const val DIALOG_DELAY_SECONDS = 2L
    }

}
