/*
 * Builds the dashboard's member strip. It loads the current group's users, optionally adds a home
 * network entry and an invite entry, adds check-in and internet-issue flags to each entry, and
 * pushes the list to the view. Data flows from getAllUsers, joined with the subscription tier,
 * through setUserWithExtraState, then is joined with the selectedUser subject and the tooltip
 * check before reaching the view. The selectedUser subject is shared state: both clicks and the
 * list mapping push into it, and each new value re-marks the list. refreshUsers first clears every
 * earlier subscription, then resubscribes; it runs when the view shows and on four bus events.
 */
package com.fenlazo.locator.presentation.dashboardnavigation

import android.preference.PreferenceManager

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.LastAddedMemberInMemoryStorage
import com.fenlazo.locator.R
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.bizlogic.internetstate.InternetStateHelper
import com.fenlazo.locator.bizlogic.location.LocationCheckInService
import com.fenlazo.locator.bizlogic.location.LocationRequestService
import com.fenlazo.locator.bizlogic.location.LocationRequestService.TriggerType
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.CanAddUserService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.events.ChildLocationCheckInEvent
import com.fenlazo.locator.events.OverviewDataChanged
import com.fenlazo.locator.events.RefreshDashboardNavigationUsers
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.locator.presentation.dashboard.actionbar.AddUserViewModel
import com.fenlazo.locator.presentation.dashboard.actionbar.HomeNetworkViewModel
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.locator.presentation.dashboardnavigation.promotion.HomeNetworkPromotionTooltipHelper
import com.fenlazo.locator.util.isCheckInEventAcknowledged
import com.fenlazo.ring.common.events.CFStateChangedEvent
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.ui.message.MessageCenterService
import com.fenlazo.scheduledjob.ScheduledJobLoggedInRunner
import com.fenlazo.scheduledjob.di.JobRunParent

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DashboardNavigationPresenter @Inject constructor(
        private val jobs: Set<ScheduledJobLoggedInRunner>,
        @JobRunParent private val parentJobs: Set<ScheduledJobLoggedInRunner>,
        private val canAddUserService: CanAddUserService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val settingsEvents: SettingsEvents,
        private val userFinderService: UserFinderService,
        private val filterSortUserService: FilterSortUserService,
        private val featuresService: FeaturesService,
        private val locationCheckInService: LocationCheckInService,
        private val messageCenterService: MessageCenterService,
        private val premiumService: PremiumService,
        private val internetStateHelper: InternetStateHelper,
        private val locationRequestService: LocationRequestService,
        private val dashboardAnalytics: DashboardAnalytics,
        private val promotionTooltipHelper: HomeNetworkPromotionTooltipHelper)
    : BasePresenter<DashboardNavigationContract.View>(), DashboardNavigationContract.Presenter {

    /**
     * Set as a side effect inside getAllUsers each time the group and user pair emits;
     * addInviteButtonIfNeeded casts it to a non-null Group, so that call depends on getAllUsers
     * having emitted first.
     */
    private var group: Group? = null
    /**
     * Cache of the last user list from getAllUsers, replayed through startWith so a refresh can
     * show it before the new lookup finishes.
     */
    private var users: List<User> = emptyList()
    /**
     * Holds the current selection across refreshes, since refreshUsers never recreates it; its
     * latest value is read by onUserClicked and selectDefaultUser, and every new value re-marks
     * the list inside refreshUsers.
     */
    private var selectedUser: BehaviorSubject<UserItemViewModel> = BehaviorSubject.create()

    private fun view() = getView()

    override fun isUsingEvents() = true

    override fun onViewShowing() {
        super.onViewShowing()
        // An empty cache makes startWith emit an empty list, which the filter drops, so no stale
        // members appear when the view returns.
        users = emptyList()
        (jobs + parentJobs).forEach { it.run() }
        refreshUsers()
    }

    override fun loadUsers() {
        promotionTooltipHelper.dismissTooltip()
        view().showAddUser()
    }

    override fun onUserClicked(user: UserItemViewModel) {
        val currentUser = selectedUser.value?.user
        // Clicking the already selected entry does nothing; entries are compared by their User
        // with ==.
        if (currentUser == user.user) {
            return
        }

        Log.i("User Clicked $user")
        // For the add-user entry, the current user is read once and the details open on the UI
        // thread; the subscription joins disposables, so the next refreshUsers cancels it if still
        // pending.
        when (user) {
            is AddUserViewModel -> currentGroupAndUserService.currentUser
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe { parent ->
                        dashboardAnalytics.trackAddUserClicked()
                        view().showUserDetails(parent)
                    }
                    .let(disposables::add)
        }
        // Only selectable entries become the selection; pushing one makes refreshUsers re-mark the
        // list and call selectUser.
        if (user.isSelectable) {
            selectedUser.onNext(user)
        }
    }

    override fun onAddUserTapped() {
        settingsEvents.trackSettingsClicked()
        Log.i("onSettingsClicked")
        view().showEmptyView()
    }


    /**
     * Each group and user emission stores the group, finds and filters that group's users, and
     * then adds the home network entry if needed.
     */
    private fun getAllUsers(): Flowable<List<UserItemViewModel>> =
            currentGroupAndUserService
                    .currentGroupAndUser
                    .toFlowable()
                    .flatMapSingle {
                        group = it.group
                        userFinderService.findUsers(it.group)
                                .compose(filterSortUserService.filterAndSort(it.group))
                    }
                    .flatMap { users -> users.addHomeNetworkButtonIfNeeded() }
                    .doOnNext { users = it }
                    .startWith(Flowable.just(users))
                    .filter { it.isNotEmpty() }
                    // Only re-emit when a value shown for one of the users has changed
                    .distinctUntilChanged { users -> users.fold(0) { acc, user -> acc * 31 + user.id.hashCode() + if (!user.isHomeNetworkUser()) user.displayName.hashCode() + user.isActive.hashCode() + user.isControlsOnboardingCompleted.hashCode() + (user.iconImageId?.hashCode() ?: 0) + (group?.let { user.isParent(it) } ?: false).hashCode() else 0 } }
                    .filter { it.isNotEmpty() }
                    .map { users ->
                        users.map {
                            // Because apply returns the mapped list itself, the chosen selection
                            // reaches the list only through selectedUser, which refreshUsers
                            // combines back in.
                            if (it.isHomeNetworkUser()) HomeNetworkViewModel() else UserItemViewModel(it, group)
                        }.apply {
                            // Select the last added user if there is one, otherwise the current or first one
                            (this.selectLastAddedUser() ?: this.selectDefaultUser())?.let(selectedUser::onNext)
                        }
                    }

    /**
     * With home network enabled, the button goes first; with it disabled but PROMOTE_HOME_NETWORK
     * set, it goes last; with neither, the list passes through unchanged.
     */
    private fun List<User>.addHomeNetworkButtonIfNeeded(): Flowable<List<User>> {
        return featuresService.isHomeNetworkEnabled().map { isHomeNetworkEnabled ->
            if (!isHomeNetworkEnabled && !ClientFlags.get().PROMOTE_HOME_NETWORK) {
                this
            } else {
                val homeNetworkButton = listOf(HomeNetworkButton.buildUser())
                // A promoted but not enabled home network goes last, an enabled one first
                if (!isHomeNetworkEnabled && ClientFlags.get().PROMOTE_HOME_NETWORK) this + homeNetworkButton else homeNetworkButton + this
            }
        }.toFlowable()
    }

    /**
     * Picks the entry whose id matches the stored last-added id and then clears the stored id, so
     * it wins only once; if no entry matches, the id stays stored for a later emission.
     */
    private fun List<UserItemViewModel>.selectLastAddedUser() =
            LastAddedMemberInMemoryStorage.getUserId()?.let { userId ->
                find { it.user.id == userId }?.let {
                    it.withState(isSelected = true).apply { LastAddedMemberInMemoryStorage.setUserId(null) }
                }
            }

    /**
     * Falls back to the entry matching the current selection, then to the first entry; this yields
     * null only for an empty list.
     */
    private fun List<UserItemViewModel>.selectDefaultUser() = this
            .find { it.isSameSelectedUser(selectedUser.value) }
            ?.withState(isSelected = true)
            ?: this.firstOrNull()?.withState(isSelected = true)


    /**
     * True only for the PREMIUM tier, and any error gives false; refreshUsers passes this value as
     * isParent, so check-in state loads only for premium subscriptions.
     */
    private fun getSubscriptionTier(): Flowable<Boolean> = premiumService.getSubscriptionStateFromOverview()
                .map { it.currentTier == SubscriptionState.PricingTier.PREMIUM }
                .onErrorReturnItem(false)
                .toFlowable()

    /**
     * Adds the invite entry, loads check-in state one entry at a time with concatMap so the order
     * is kept, then fetches a single internet-state map. An entry is flagged only where the map
     * holds true for its id: for users a and b with the map {a: true}, a is flagged and b is not,
     * and ids missing from the map count as false.
     */
    private fun setUserWithExtraState(users: List<UserItemViewModel>, isParent: Boolean): Observable<List<UserItemViewModel>> {

        return Single.just(users)
                .flatMap { userList2 -> userList2.addInviteButtonIfNeeded() }
                .flatMapObservable { Observable.fromIterable(it).concatMap { user -> loadLocationCheckInState(user, isParent).toObservable() }.toList().toObservable() }
                .flatMap({ userList -> userList.getInternetStateStream().map { Pair(userList, it) } }, false)
                .map { (first, second) ->
                    first.map {
                        it.withState(hasInternetIssue = second[it.user.id] == true)
                    }
                }
                .doOnError { Log.e(it, "Could not finish setUserWithExtraState") }
    }

    /**
     * Each id's query that fails becomes (id, false); any other error gives an empty map, which
     * leaves every entry unflagged. If an id repeats, toMap keeps the last value.
     */
    private fun List<UserItemViewModel>.getInternetStateStream(): Observable<Map<String, Boolean>> {

        return Observable.fromIterable(this)
                .map { it.user.id }
                .flatMapSingle { id ->
                     WhereUtil.onErrorReturnWithTag(
                            internetStateHelper.shouldShowInternetIssue(id).map { Pair(id, it) }, "DashboardNavigation.internetstream",
                            { Pair(id, false) })
                 }
                .toMap({ it.first }, { it.second })
                .onErrorReturn { emptyMap() }
                .toObservable()
    }

    /**
     * The invite entry is appended last, only when the client flag or the stored preference is on
     * and canAddUser for the current group returns true.
     */
    private fun List<UserItemViewModel>.addInviteButtonIfNeeded(): Single<List<UserItemViewModel>> {
        if (ClientFlags.get().SHOW_INVITE_BUTTON || PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getString(R.string.show_invite_button_vz), false)) {
            return canAddUserService.canAddUser(group as Group).map { canAddUser -> if (canAddUser) this.plus(AddUserViewModel()) else this }
        }
        return Single.just(this)
    }

    private fun List<UserItemViewModel>.showUsers() {
        Log.i("Showing data to view ${this.joinToString(", ") { "[${it.user.name}, selected = ${it.viewOptions.selected}]" }}")
        view().showUserList(this)
    }

    private fun loadLocationCheckInState(userWithStateInfo: UserItemViewModel, isParent: Boolean): Single<UserItemViewModel> {
        // Parent roles, or a disabled check-in flag, leave the entry unchanged.
        if (!ClientFlags.get().ENABLE_LOCATION_CHECKIN || userWithStateInfo.userRole == UserRole.PRIMARY_PARENT || userWithStateInfo.userRole == UserRole.SECONDARY_PARENT) {
            return Single.just(userWithStateInfo)
        }
        // Check-in is only loaded when isParent is true. hasCheckIn means the last check-in is not
        // yet acknowledged. A failed lookup gives false, and any later error keeps the entry as it
        // was.
        if (isParent) {
            return WhereUtil.onErrorReturnWithTag(locationCheckInService
                    .getLastCheckIn(userWithStateInfo.user.id)
                    .toSingle()
                    .map { !it.isCheckInEventAcknowledged() }, "DashboardNavigation.loadLocationCheckInState", { false })
                    .map { hasCheckIn ->
                        Log.i("CheckIn record status for ${userWithStateInfo.user.displayName}: $hasCheckIn")
                        userWithStateInfo.withState(hasCheckIn = hasCheckIn)
                    }
                    .onErrorReturnItem(userWithStateInfo)
        }
        return Single.just(userWithStateInfo)
    }

    fun refreshUsers() {
        // Cancels every earlier pipeline, including pending location requests and add-user
        // lookups, since they all share one disposables set.
        clearDisposables()
        // combineLatest waits for both the users and the tier, and switchMap drops unfinished
        // extra-state work when either of them changes.
        getAllUsers()
                .combineLatest(getSubscriptionTier())
                .switchMap { (users, hasParentRole) -> setUserWithExtraState(users, hasParentRole).toFlowable(BackpressureStrategy.LATEST) }
                .doOnNext { Log.d("Latest extra state $it") }
                .combineLatest(selectedUser.toFlowable(BackpressureStrategy.LATEST))
                .observeOn(Rx2Schedulers.ui())
                // select default
                .map { (users, selected) ->
                    if (selected.isSelectable) {
                        // Each entry is marked by whether it matches the selection, so the mark
                        // follows every new selectedUser value.
                        users.map { it.withState(it.isSameSelectedUser(selected)) }.also {
                            // Runs on every emission with a selectable selection, including ones
                            // caused only by user data changes, so showSelectedUser and a location
                            // request repeat each time.
                            selectUser(selected)
                        }
                    } else {
                        // A non-selectable selection leaves the selection flags as they came in.
                        users
                    }
                }
                .switchMap { users -> promotionTooltipHelper.shouldShowTooltip().map { users to it } }

                .subscribeBy(
                        onError = {
                            Log.e(it, "Could not finish show users")
                            view().showAddUser()
                        }, onNext = { (users, hasNotch) ->
                    users.showUsers()
                    if (hasNotch) {
                        // The tooltip result decides between hiding progress and showing the
                        // add-user state once the list is shown.
                        view().hideProgress()
                    } else {
                        view().showAddUser()
                    }
                })
                .addTo(disposables)

        // The unread-message result drives the progress indicator's visibility, and an error hides
        // it.
        messageCenterService.hasUnreadMessage()
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = {
                            Log.e(it, "Could not get UnreadMessage info")
                            view().setProgressVisible(false)
                        },
                        onSuccess = {
                            view().setProgressVisible(it)
                        }
                )
                .addTo(disposables)

    }

    /**
     * Each of the four bus events below reruns the whole refreshUsers pipeline on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OverviewDataChanged) {
        Log.d("onEvent $event")
        refreshUsers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshDashboardNavigationUsers) {
        Log.d("onEvent $event")
        refreshUsers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildLocationCheckInEvent) {
        Log.d("onEvent $event")
        refreshUsers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CFStateChangedEvent) {
        Log.d("onEvent $event")
        refreshUsers()
    }

    private fun selectUser(user: UserItemViewModel) {
        if (user.isSelectable) {
            // The home network entry shows the error view instead of user details.
            if (user is HomeNetworkViewModel) {
                view().showErrorView()
            } else {
                dashboardAnalytics.trackUserSelected(user.userRole)
                view().showSelectedUser(user)
                // Only errors from the location request are handled; its subscription joins
                // disposables, so the next refreshUsers cancels a request still in flight.
                locationRequestService.requestLocation(user.user.id, TriggerType.VIEW)
                        .subscribeBy(onError = { Log.e("Error during location request - ${it.message}") })
                        .addTo(disposables)
            }
        }
    }
}
