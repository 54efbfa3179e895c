/*
 * A member switch first cancels the previous member's loads through dashboardLoads, and then two
 * loads run side by side: the current group and the feature-dialog check. A group result goes to
 * the admin-check or failure action, and an empty result goes straight to showDashboard.
 * showDashboard joins six sources, each with its own fallback, into one CardStates for the view.
 * It reads isAdmin, which the admin callbacks set before they redraw with the remembered group.
 * Card taps arrive as EventBus events and are passed on to the view on the main thread, and when
 * no view is attached the view calls are skipped.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ActivationFlagsService
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.noteworthyevents.bizlogic.NoteworthyEventsEnablingService
import com.fenlazo.cni.webapp_platform.navigation.RequestWebAppActivityDetailViewEvent
import com.fenlazo.locator.analytics.DirectPairAnalytics
import com.fenlazo.locator.analytics.ParentPairingEvents
import com.fenlazo.locator.analytics.SmartAlertsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.bizlogic.PickMeUpService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.battery.BatteryService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService
import com.fenlazo.locator.bizlogic.location.LocationCheckInService
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.ring.common.analytics.PermissionEvents
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.locator.util.PermissionStateProvider
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.fenlazo.locator.events.RequestContactsViewEvent
import com.fenlazo.locator.events.RequestContentFiltersViewEvent
import com.fenlazo.locator.events.RequestLocationAlertsViewEvent
import com.fenlazo.locator.events.RequestLocationMarketingViewEvent
import com.fenlazo.locator.events.RequestPersonLocationCheckInRecordViewEvent
import com.fenlazo.locator.events.RequestScreenTimeDashboardEvent
import com.fenlazo.locator.events.RequestUsageActivityViewEvent
import com.fenlazo.locator.events.RequestUsageLimitsViewEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dashboard of one family member (the entry set by [setCurrentViewModel]): loads the member's
 * group, shows the member and decides which cards show. Built by DaggerDashboardInjector, whose
 * constructor order this follows.
 */
class DashboardPresenter(
        val abExperimentService: ABExperimentService,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val suggestedPlaceService: SuggestedPlaceService,
        val pairingExperimentStore: PairingExperimentStore,
        val premiumService: PremiumService,
        val userInteractionPersistenceService: UserInteractionPersistenceService,
        val locationStreamController: LocationStreamController,
        val adminService: AdminService,
        val permissionManager: PermissionStateProvider,
        val enrollmentStateManager: EnrollmentStateManager,
        val dashboardAnalytics: DashboardAnalytics,
        val smartAlertsEvents: SmartAlertsEvents,
        val directPairAnalytics: DirectPairAnalytics,
        val feedbackService: FeedbackService,
        val homeNetworkEnrollmentService: HomeNetworkEnrollmentService,
        val featuresService: FeaturesService,
        val locationCheckInService: LocationCheckInService,
        val batteryService: BatteryService,
        val meService: MeService,
        val newFeatureService: NewFeatureService,
        val permissionEvents: PermissionEvents,
        val pickupService: PickMeUpService,
        val geofenceAnomalyService: GeofenceAnomalyRulesService,
        val folderService: FolderService,
        val appUpdateNotifier: AppUpdateNotifier,
        val pairingActionResolver: PairingActionResolver,
        val parentPairAnalytics: ParentPairingEvents,
        val activationFlagsService: ActivationFlagsService,
        val screenTimeEnablingService: ScreenTimeEnablingService,
        val noteworthyEventsEnablingService: NoteworthyEventsEnablingService,
        val webAppUpdatedConsentsService: WebAppUpdatedConsentsService
) : BasePresenter<DashboardContract.View>(), DashboardContract.Presenter {

    /** Whether the member has a paired (or tampered) device, or only invitations. */
    data class DashboardEnrollment(val hasEnrollment: Boolean = false, val hasInvitations: Boolean = false)

    /** The member the dashboard shows; null until the navigation sets one. */
    var userItemViewModel: UserItemViewModel? = null

    /** The dashboard's screen is showing (from onViewShowing until its view detaches). */
    final override var isViewShowing = false
        // Only onViewShowing sets it and only onViewDetached clears it, so other code can read the
        // flag through the contract but cannot change it.
        private set

    /** Whether the shown member is an admin, once the admin check answered; an admin's activity card stays hidden. */
    private var isAdmin = false
    // The group last given to showDashboard. It stays null before any load and after a group load
    // that completed empty. The admin callbacks redraw with it so they need no new group load.
    private var shownGroup: Group? = null

    /** The group, feature dialog and card loads of the member currently shown. */
    val dashboardLoads = CompositeDisposable()

    /** Tells the parent that a member's deactivated device has to be paired again: the pair dialog. */
    inner class PairingNotifier {
        // Does nothing when no view is attached.
        fun notifyPairingNeeded() {
            view?.showScreenTime()
        }
    }

    // An inner-class instance, so each call reaches whatever view this presenter has at that
    // moment.
    val pairingNotifier = PairingNotifier()

    // Switching members goes through loadDashboard, which clears dashboardLoads first. A late
    // group or card result for the previous member is therefore disposed and never drawn over the
    // new one.
    override fun setCurrentViewModel(currentViewModel: UserItemViewModel) {
        userItemViewModel = currentViewModel
        // the cards (SwappableUserId) now show this member
        view?.showWarning(currentViewModel.user.id)
        // Must come after the assignment, because loadDashboard reads userItemViewModel and
        // returns early while it is null.
        loadDashboard()
    }

    override fun loadDashboard() {
        // Before a member is set nothing loads and no spinner shows.
        val model = userItemViewModel ?: return
        // clear() disposes the in-flight group, dialog and card loads but keeps the container
        // usable, unlike dispose(), which would make every later addTo dispose at once.
        dashboardLoads.clear()
        // The spinner is hidden by showDashboard once a result arrives.
        view?.showLoading()
        // This is a Maybe with three outcomes: a group goes to CheckAdminAndShowAction, an error
        // goes to OnLoadFailedAction, and an empty result shows the member with no group. In the
        // empty case suggested places are skipped and count as false. Results are moved to the UI
        // thread because every outcome touches the view.
        currentGroupAndUserService.currentGroup
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = CheckAdminAndShowAction(model, this),
                             onError = OnLoadFailedAction(model, this),
                             onComplete = { showDashboard(model.user, null) })
                .addTo(dashboardLoads)
        // Runs alongside the group load. An error here is only logged, so a failed dialog check
        // never holds back the dashboard.
        newFeatureService.shouldShowDashboardFeatureDialog()
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = ShowFeatureDialogAction(model, this), onError = { Log.e(it, "feature dialog") })
                .addTo(dashboardLoads)
    }

    // A refresh is the same full reload, including the cancelling of pending loads.
    override fun refreshDashboard() = loadDashboard()

    // isAdmin is set before the redraw because cardStates reads it. An admin gets showActivity
    // false even when the member is enrolled.
    fun showAdminDashboard() {
        isAdmin = true
        userItemViewModel?.let { showDashboard(it.user, shownGroup) }
    }

    // Clears the flag before the redraw, so an enrolled member's activity card can show again.
    fun showNonAdminDashboard() {
        isAdmin = false
        userItemViewModel?.let { showDashboard(it.user, shownGroup) }
    }

    /** The admin check failed: the dashboard shows as for a non-admin. */
    fun refreshUIFromCachedModel(error: Throwable) = HandleRefreshError(this)(error)

    // Delegates to ApplyAdminView with this presenter.
    fun applyAdminViewToUIFromCachedModel(isAdmin: Boolean) = ApplyAdminView(this)(isAdmin)

    // Delegates to ShowDashboardFeatureDialog with this presenter.
    fun handleDashboardDialogModelIfAvailable(model: NewFeatureModel) = ShowDashboardFeatureDialog(this)(model)

    override fun onViewShowing() {
        // Set before the handler runs, so the handler and anything it triggers already see the
        // screen as showing.
        isViewShowing = true
        ViewShowingHandler(this)()
    }

    override fun onViewDetached() {
        // Cleared before the base detach logic runs.
        isViewShowing = false
        super.onViewDetached()
    }

    override fun onDestroy() {
        // Disposes pending loads so no callback reaches the presenter after it is destroyed.
        dashboardLoads.clear()
        super.onDestroy()
    }

    /** Shows [user] (in [group] when known) and the cards its state calls for. */
    fun showDashboard(user: User, group: Group?) {
        // With no view this returns before shownGroup is updated, so a later admin redraw still
        // uses the previous group.
        val view = view ?: return
        shownGroup = group
        view.hideLoading()
        view.hideError()
        // zip emits only once all six sources answer. Each source has its own error fallback, so
        // one failure changes one flag instead of failing every card. For example, if the premium
        // check errors it yields false and the upsell shows. A check-in lookup that completes
        // empty gives isEmpty true, negated to false, so the last-check-in card is hidden. The
        // pick-me-up flag is true if any record passes both the rider filter for this user and the
        // pending filter. Without a group the suggestions flag is just false. If the
        // geofence-anomaly flag is filtered out, toSingle(false) gives false without fetching any
        // rules.
        Single.zip(
                premiumService.isPremium().onErrorReturnItem(false),
                enrollmentStateManager.getEnrollmentStates(user.id).onErrorReturnItem(listOf()),
                locationCheckInService.getLastCheckIn(user.id).isEmpty().map { !it }.onErrorReturnItem(false),
                pickupService.getPickupRecords().map { records -> records.any { PickMeUpRiderFilter(user.id).test(it) && PickMeUpPendingFilter.test(it) } }
                        .onErrorReturnItem(false),
                group?.let { SuggestedPlacesInGroupFetcher(suggestedPlaceService)(it).map(HasSuggestedPlaces).onErrorReturn(SuppressSuggestedPlacesError) }
                        ?: Single.just(false),
                meService.isGeofenceAnomaliesEnabled().filter(GeofenceAnomalyPassThrough).flatMapSingleElement(GeofenceAnomalyRuleFetch(this))
                        .map(GeofenceAnomalyHasRule).toSingle(false).onErrorReturn(GeofenceAnomalyIgnoreError),
                Function6<Boolean, List<EnrollmentState>, Boolean, Boolean, Boolean, Boolean, CardStates> { premium, states, hasCheckIn, pickMeUp, suggestions, anomalyRule ->
                    cardStates(user, premium, states, hasCheckIn).copy(showPickMeUpCard = pickMeUp,
                            showSmartAlerts = suggestions && SmartAlertsPairedOrTampered.apply(states), showGeofenceAnomalyCard = anomalyRule)
                })
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = { this.view?.showCardStates(it) },
                             onError = { Log.e(it, "dashboard cards") })
                .addTo(dashboardLoads)
    }

    // Builds the base card set. The location widget is always shown. Call and text needs a
    // non-empty mdn, the upsell needs a non-premium account, and activity needs an enrolled member
    // who is not an admin. For example, with mdn "", premium false, enrolled true and isAdmin
    // false, you get call/text false, upsell true and activity true. Fields not named here stay
    // false. The pick-me-up, smart-alerts and geofence fields are then filled in by the zip's
    // copy.
    private fun cardStates(user: User, premium: Boolean, states: List<EnrollmentState>, hasCheckIn: Boolean): CardStates {
        // Decided from the member's enrollment states. An empty list comes from the fallback when
        // the enrollment lookup fails.
        val enrolled = WhereUtil.isEnrolled(states)
        return CardStates(
                showLocationWidget = true,
                showCallAndText = !user.mdn.isNullOrEmpty(),
                showUpsellPremium = !premium,
                showActivity = enrolled && !isAdmin,
                showContentFilteringSetup = WhereUtil.isSetupCardAllowed(states),
                showScreenTime = isScreenTimeEnabled(),
                showLastCheckin = hasCheckIn,
                showTamperBanner = states.any { it.isTampered() },
                showNoteworthyEvents = isNoteworthyEventsEnabled())
    }

    // Tapping the basic info reloads the whole dashboard for the current member.
    override fun onBasicInfoClicked() = loadDashboard()

    override fun trackDashboardViewed() {
        // Uses the generic trackEvent, since DashboardAnalytics has no named method for this
        // event.
        dashboardAnalytics.trackEvent("parentDashboard_view")
    }

    override fun onUpsellDismissed() {
        // The title is read before dismissUpsell, so the event names the upsell that is being
        // dismissed.
        dashboardAnalytics.trackUpsellDismissConfirmed(view?.upsellTitle)
        view?.dismissUpsell()
    }

    // Read on every call. cardStates calls it on each redraw, so a changed user setting takes
    // effect at the next showDashboard.
    override fun isNoteworthyEventsEnabled(): Boolean = noteworthyEventsEnablingService.isEnabledByUser()

    // Read on every call, like the noteworthy-events check.
    override fun isScreenTimeEnabled(): Boolean = screenTimeEnablingService.isEnabledByUser()

    /** The dashboard's cards ask for their screens on the bus (see [onEvent]). */
    override fun isUsingEvents(): Boolean = true

    // EventBus picks the handler by the event's type, and MAIN delivers it on the main thread so
    // the view can be touched directly. Each handler does nothing when no view is attached.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestUsageLimitsViewEvent) {
        view?.showGroupUserState(event.group, event.user, event.isKidsPlan)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestContactsViewEvent) {
        view?.hideGroupUser(event.group, event.user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestLocationAlertsViewEvent) {
        view?.setUserEnabled(event.user, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestContentFiltersViewEvent) {
        view?.showEventSource(event.user.id, event.user.displayName, event.source)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestLocationMarketingViewEvent) {
        view?.showUpsellForUser(event.upsellSource, event.user)
    }

    // The call/text graph cards' "more" and the screen time link.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestUsageActivityViewEvent) {
        // Passes the member, group, time zone and graph type from the event on to the view
        // unchanged.
        view?.showGraph(event.userId, event.groupId, event.timeZone, event.graphType)
    }

    // The check-in card's "View check-in": that check-in on the map.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestPersonLocationCheckInRecordViewEvent) {
        // The event's user and check-in go to the view together.
        view?.showUserCheckIn(event.user, event.checkIn)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestScreenTimeDashboardEvent) {
        view?.hideUser(event.user)
    }

    // The web & app card's details: the member's web & app activity.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestWebAppActivityDetailViewEvent) {
        // Only the member's id and display name are taken from the event.
        view?.showSubtitle(event.user.id, event.user.displayName)
    }
}
