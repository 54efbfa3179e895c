/*
 * Presents one profile's dashboard. onBind follows the folder stream, looks up the folder's member
 * on each emission, stores that member in user, and pushes a newly built DashboardUserInfo to the
 * view. The menu handlers read the stored user and do nothing until a member has loaded. Bus
 * events open the limits, alerts and filters screens.
 */
package com.fenlazo.locator.presentation.userdashboard

import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService
import com.fenlazo.locator.bizlogic.user.UserCreationService
import com.fenlazo.locator.bizlogic.user.UserDeletionService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.events.RequestContentFiltersViewEvent
import com.fenlazo.locator.events.RequestLocationAlertsViewEvent
import com.fenlazo.locator.events.RequestUsageLimitsViewEvent
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dashboard of one profile (folder, [folderId]): follows the folder and its member and tells
 * the view what to show. A profile without devices offers no add-devices card (the tree holds no
 * add-devices screen); a member's profile offers the location and controls widgets and the
 * member's menu (an admin's profile cannot be removed). The controls card's cards open the member's limits, alerts and filters.
 */
class UserDashboardPresenter(
        private val folderId: String,
        private val userFinderService: UserFinderService,
        private val userDeletionService: UserDeletionService,
        private val userCreationService: UserCreationService,
        private val settingsEvents: SettingsEvents,
        private val folderService: FolderService,
        private val homeNetworkEnrollmentService: HomeNetworkEnrollmentService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val resourceProvider: ResourceProvider,
        private val scheduleCheckService: ScheduleCheckService,
        private val placeService: PlaceService,
        private val isRouterPairingNeededService: IsRouterPairingNeededService)
    : BasePresenter<UserDashboardContract.View>(), UserDashboardContract.Presenter {

    /**
     * The member of the latest folder emission, or null when the folder has no userId or no user
     * was found.
     */
    private var user: User? = null

    override fun onBind() {
        // Clearing first drops any earlier folder subscription, so binding again leaves only one
        // stream updating the view.
        disposables.clear()
        // concatMapSingle finishes each member lookup before taking the next folder, so view
        // updates arrive in folder order.
        folderService.getFolderById(folderId)
                .concatMapSingle { folder -> userOf(folder).map { folder to it } }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onNext = { (folder, user) ->
                    this.user = user.orElse(null)
                    view?.showUserInfo(infoOf(folder, this.user))
                }, onError = {
                    Log.e(it, "Could not load the profile $folderId")
                    view?.showErrorAndClose()
                })
                .addTo(disposables)
    }

    /**
     * Returns an empty Optional when the folder has no userId or when getUser completes with no
     * user; an error from getUser reaches onError in onBind.
     */
    private fun userOf(folder: Folder): Single<java.util.Optional<User>> {
        val userId = folder.userId ?: return Single.just(java.util.Optional.empty())
        return userFinderService.getUser(userId).map { java.util.Optional.of(it) }.toSingle(java.util.Optional.empty())
    }

    private fun infoOf(folder: Folder, user: User?): DashboardUserInfo {
        // The device count drives three flags. With zero devices, pause and the device list are
        // hidden. The primary-device option needs two or more, so one device shows the list but
        // not the option.
        val hasDevices = folder.devices.isNotEmpty()
        return DashboardUserInfo(
                displayName = user?.displayName ?: folder.displayName ?: "",
                folderId = folder.folderId,
                userId = user?.id,
                showPause = hasDevices,
                showLocation = user != null,
                showControls = user != null,
                showDeviceList = hasDevices,
                showMenuOptionChangeName = user != null,
                showMenuOptionChangeLocation = user != null,
                showMenuOptionRemoveProfile = user != null && !folder.isAdmin,
                showMenuOptionChangePrimaryDevice = folder.devices.size > 1)
    }

    /** The controls card's cards ask for their screens on the bus (see [onEvent]). */
    override fun isUsingEvents(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestUsageLimitsViewEvent) {
        // The view's manage-family permission flag receives the event's isKidsPlan.
        view?.onUsageLimitsClicked(event.group, event.user, event.isKidsPlan)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestLocationAlertsViewEvent) {
        view?.onLocationAlertsClicked(event.user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestContentFiltersViewEvent) {
        // The member's id and name come from the event, not from the stored user.
        view?.onContentFiltersClicked(event.user.id, event.user.displayName, event.source)
    }

    override fun onChangeNameClicked() {
        user?.let { view?.onEditFamilyMember(it, null) }
    }

    override fun onChangeLocationClicked() {
        user?.let { view?.onFamilyMemberLocationClicked(it) }
    }

    override fun onRemoveProfileClicked() {
        // Analytics record the removal request before the dialog, and again on confirmation.
        val user = user ?: return
        settingsEvents.trackPairingStatusRemove(user.id)
        view?.showRemoveFamilyMemberDialog(user)
    }

    override fun onRemoveMemberConfirmed() {
        // The member deleted is whoever user holds at this moment, not necessarily the one passed
        // to the dialog.
        val user = user ?: return
        settingsEvents.trackPairingStatusRemoveConfirm(user.id)
        // Deletion runs on io and reports on ui; on success the dashboard closes.
        userDeletionService.deleteUser(user.id)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onComplete = { view?.finish() }, onError = { view?.onRemoveMemberError(it) })
                .addTo(disposables)
    }
}
