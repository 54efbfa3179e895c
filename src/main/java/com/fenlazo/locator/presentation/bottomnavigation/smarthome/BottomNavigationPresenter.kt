/*
 * Drives the bottom navigation by forwarding menu clicks to the view and by pushing badge counts
 * and the "Add People" tooltip flag to it. Each loadData call runs every injected scheduled job,
 * selects Home only on the first call, opens two subscriptions and starts the location stream. The
 * badge counts come from three streams combined into one, and each stream turns its own error into
 * 0. Both subscriptions are held in the disposables inherited from BasePresenter, so they end with
 * that base class's lifecycle.
 */
package com.fenlazo.locator.presentation.bottomnavigation.smarthome

import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.EndpointProtectionService
import com.fenlazo.locator.bizlogic.ShippingInfoService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.user.UserNotificationsService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.ShippingInfo
import com.fenlazo.ring.commons.entities.ShippingStatus
import com.fenlazo.scheduledjob.ScheduledJobLoggedInRunner
import com.fenlazo.scheduledjob.di.JobRunParent
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Presenter that handles the presentation logic for the bottom navigation view in the smart home architecture.
 */
class BottomNavigationPresenter @Inject constructor(
        private val jobs: @JvmSuppressWildcards Set<ScheduledJobLoggedInRunner>,
        @JobRunParent private val parentJobs: @JvmSuppressWildcards Set<ScheduledJobLoggedInRunner>,
        private val userFinderService: UserFinderService,
        private val endpointProtectionService: EndpointProtectionService,
        private val userNotificationsService: UserNotificationsService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val locationStreamController: LocationStreamController,
        private val folderService: FolderService,
        private val shippingInfoService: ShippingInfoService,
        private val isRouterPairingNeededService: IsRouterPairingNeededService)
    : BasePresenter<BottomNavigationContract.View>(), BottomNavigationContract.Presenter {

    /**
     * Stays true only until the first loadData, so later reloads do not move the user back to the
     * Home tab.
     */
    private var firstLoad: Boolean = true

    /**
     * Ids other than the five menu actions are ignored.
     */
    override fun onItemSelected(itemId: Int) {
        when (itemId) {
            R.id.bottom_navigation_action_home -> view.showHome()
            R.id.bottom_navigation_action_people -> view.showPeople()
            R.id.bottom_navigation_action_my_phone -> view.showMyPhone()
            R.id.bottom_navigation_action_alerts -> view.showAlerts()
            R.id.bottom_navigation_action_more -> view.showMore()
        }
    }

    override fun loadData() {
        super.loadData()

        // plus builds the union of both sets, so a runner equal to one in the other set runs only
        // once. The jobs run again on every loadData.
        jobs.plus(parentJobs).forEach {
            it.run()
        }

        if (firstLoad) {
            view.selectHome()
            firstLoad = false
        }

        // On error the tooltip state is only logged and the view keeps its last value.
        disposables.add(getShowAddPeopleTooltipFlag()
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { Log.e(it, "Could not load add people tooltip flag.") }) {
                    view.setAddPeopleTooltipToBeShown(it)
                })

        // Get all the data needed to set the badge count values.
        // An error in a single count falls back to 0 so the other values are still shown.

        val endpointIssueSuperstream = endpointProtectionService
                .getIssuesCount(queryRemote = false)
                .onErrorReturnItem(0)

        // Each group/user emission starts a notifications count for that pair through flatMap, and
        // a failure in that count becomes 0.
        val userNotificationsSuperstream = currentGroupAndUserService
                .currentGroupAndUser
                .toFlowable()
                .flatMap { groupAndUser ->
                    userNotificationsService
                            .getNotificationsCount(groupAndUser.group.id, groupAndUser.user.id)
                            .onErrorReturnItem(0)
                }

        // Recomputes whenever either the folders or the pairing flag emits, but emits nothing
        // until both have emitted once.
        val pausedUserSuperstream = Flowable
                .combineLatest(folderService.getAllFolders(),
                        isRouterPairingNeededService.isRouterPairingNeeded(),
                        BiFunction { t1: List<Folder>, t2: Boolean -> Pair(t1, t2) })
                .map {
                    val folders = it.first
                    val routerPairingNeeded = it.second
                    folders.filterNot {
                        // A folder is skipped when it is blocked or default, when it is a home
                        // folder while router pairing is needed, or when it is not a home folder
                        // and has no user. For example, with pairing needed and paused folders
                        // [home, A with user 5, B with no user], only A counts, giving 1.
                        it.isBlocked || it.isDefault || (routerPairingNeeded && it.isHome) || (!it.isHome && it.userId == null)
                    }.count {
                        it.isPaused
                    }
                }
                .onErrorReturnItem(0)

        // combineLatest sends no badge values until all three streams have emitted once; after
        // that, any change sends all three counts again.
        val subscription = Flowable.combineLatest(
                endpointIssueSuperstream,
                userNotificationsSuperstream,
                pausedUserSuperstream,
                Function3 { endpointIssueCount: Int, userNotificationCount: Int, pausedUserCount: Int ->
                    Triple(endpointIssueCount, userNotificationCount, pausedUserCount) })
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { Log.e(it, "Could not load bottom bar badge counts.") }) {
                    // Destructuring follows the Function3 argument order: endpoint, notifications,
                    // paused users.
                    val (endpointIssueCount, userNotificationCount, pausedUserCount) = it

                    // Finish setting the values
                    view.setMyPhoneBadgeCount(endpointIssueCount)
                    view.setAlertsBadgeCount(userNotificationCount)
                    view.setPeopleBadgeCount(pausedUserCount)
                }

        subscription.addTo(disposables)

        // start listening for location updates
        locationStreamController.start()
    }

    /**
     * The flag is false at once if the client flag disables the tooltip. Otherwise it is true only
     * while router pairing is needed, the current group has at most one user, and shipping is not
     * DELIVERED. For example, 1 user with an undelivered status gives true, and 2 users give
     * false.
     */
    private fun getShowAddPeopleTooltipFlag(): Observable<Boolean> {
        if (ClientFlags.get().addPeopleTooltipDisabled) {
            return Observable.just(false)
        }

        // Each pairing emission is flat-mapped into a new inner stream, and a false value yields a
        // single false.
        return isRouterPairingNeededService.isRouterPairingNeeded().toObservable().flatMap { isRouterPairingNeeded ->
            if (isRouterPairingNeeded) {
                return@flatMap Observable.combineLatest(
                        userFinderService.findUsersInCurrentGroupStream()
                                .toObservable(),
                        shippingInfoService.getShippingInfo(),
                        BiFunction { t1: List<*>, t2: ShippingInfo ->
                            (t1.size <= 1 && t2.shippingStatus != ShippingStatus.DELIVERED)
                        })
            } else {
                Observable.just(false)
            }
        }
    }
}
