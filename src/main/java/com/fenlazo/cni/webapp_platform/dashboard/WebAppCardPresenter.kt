/*
 * Loads one user's web-activity summary and turns it into a single display state for a dashboard
 * card. setNewUserId first resolves the user and then combines three streams: the enrollment
 * state, a category breakdown cut down to the top four plus an "Other" slice, and the
 * DNS-collection flag. The result is a ViewState, which renderState maps onto exactly one view
 * call. currentUser is stored while loading and read by onDetailsClicked, so the details event can
 * only be posted once a user has loaded.
 */
package com.fenlazo.cni.webapp_platform.dashboard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics
import com.fenlazo.cni.webapp_platform.navigation.RequestWebAppActivityDetailViewEvent
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Connectivity
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import kotlin.math.roundToInt

class WebAppCardPresenter @Inject constructor(val analytics: WebAppAnalytics,
                                              val summaryService: DnsSummaryService,
                                              val userFinderService: UserFinderService,
                                              val enrollmentStateManager: EnrollmentStateManager,
                                              val singleDeviceService: SingleDeviceService)
    : BasePresenter<WebAppCardContract.View>(), WebAppCardContract.Presenter {

    /**
     * Written in setNewUserId as soon as the user lookup succeeds, even if the later summary
     * streams fail. It stays null until the first successful lookup.
     */
    var currentUser: User? = null
    /**
     * The most named slices the pie chart gets. Summaries with more than five categories are
     * folded down to this many plus an "Other" slice.
     */
    val maxCategories = 4

    /**
     * Records the analytics event before the view reacts.
     */
    override fun onCloseClicked() {
        analytics.trackClose()
        view.openMoreInfo()
    }

    override fun onDetailsClicked() {
        analytics.trackDetailsClicked()
        val user = currentUser
        // Before any user has loaded, the click is tracked but no navigation event is posted.
        if (user != null) {
            EventBus.getDefault().post(RequestWebAppActivityDetailViewEvent(user))
        }
    }

    /**
     * Branch order decides the result. An unpaired device shows the not-paired state even if it
     * has category data. An empty category list only shows "no activity" once pairing, DNS
     * collection and the update check have passed.
     */
    fun renderState(state: ViewState) {
        when {
            !state.isPaired -> view.showNotPaired()
            state.isPaired && !state.dnsCollectionEnabled -> view.showPairedNoCoppa()
            state.needsUpdate -> view.showNeedsUpdate()
            state.viewModels.isEmpty() -> view.showNoActivity()
            state.isPaired && state.dnsCollectionEnabled ->
                view.showPieChart(state.viewModels, maxCategories, state.isTampered)
            else -> Log.e("Unknown State ${state.isPaired} ${state.viewModels.size} ${state}.dnsCollectionEnabled")
        }
    }

    /**
     * Feeds only the analytics event in setNewUserId and does not affect what is rendered.
     */
    fun totalWeight(list: List<ActivityCategoryViewModel>): Int {
        var total = 0.0
        // The weights are summed first and the total is rounded to Int. For example, 2.9 and 3.5 give 6.
        list.forEach { total += it.weight }
        return total.roundToInt()
    }


    /**
     * Two lookups run one after the other: the user first, then three per-user streams combined by
     * Single.zip. The combined result reaches renderState on success, and any failure in the chain
     * ends in a log line.
     */
    override fun setNewUserId(userId: String) {
        val summary = userFinderService.getUser(userId)
                .doOnSuccess { currentUser = it }
                .flatMapSingle { user ->
                    val enrollmentStateSingle = enrollmentStateManager.getEnrollmentStates(user.id)
                            // First state that is paired and working or tampered, else (false, false)
                            .map { enrollmentStates ->
                                enrollmentStates.firstOrNull { it.isPairedAndWorkingOrTampered() }
                                        ?.let { Pair(it.isPairedAndWorkingOrTampered(), it.isTamperedVpnOff()) }
                                        ?: Pair(false, false)
                            }
                            .toObservable().firstOrError()
                    val categorySummarySingle = summaryService.getCategorySummary(user.id).map { summary ->
                        Log.d("Category summary: $summary")
                        // An empty summary gives an empty list, which renderState shows as no
                        // activity.
                        if (summary.weightedCategories.isEmpty()) {
                            emptyList<ActivityCategoryViewModel>()
                        } else if (summary.weightedCategories.size > maxCategories + 1) {
                            // The fold only happens above five entries, because at exactly five an
                            // "Other" slice would just replace one named category. Lists of five
                            // or fewer keep the service's order and are not sorted.
                            val originalEntries = summary.weightedCategories.sortedByDescending { it.weight }
                            val topEntries = originalEntries.subList(0, maxCategories).map {
                                ActivityCategoryViewModel(it.name, it.weight, it.color)
                            }
                            // "Other" is the remainder up to 1.0, not the sum of the dropped
                            // entries. For example, sorted weights 0.3, 0.2, 0.15, 0.15, 0.1, 0.1
                            // keep the first four (sum 0.8), so Other is 0.2.
                            val otherWeight = 1.0f - topEntries.sumByDouble { it.weight.toDouble() }.toFloat()
                            topEntries + ActivityCategoryViewModel(getString(R.string.category_other), otherWeight, "#ABD8EF")
                        } else {
                            summary.weightedCategories.map {
                                ActivityCategoryViewModel(it.name, it.weight, it.color)
                            }
                        }
                    }
                    // Zip waits for all three sources, and an error in any one fails the whole
                    // state. needsUpdate is always false here.
                    Single.zip(enrollmentStateSingle, categorySummarySingle, summaryService.getDnsCollectionEnabled(user.id)) {
                        enrollmentState, viewModels, dnsCollectionEnabled ->
                        ViewState(isPaired = enrollmentState.first,
                                isTampered = enrollmentState.second,
                                needsUpdate = false,
                                viewModels = viewModels,
                                dnsCollectionEnabled = dnsCollectionEnabled,
                                userId = user.id)
                    }
                }
                .doOnSuccess { viewState ->
                    val subscription = singleDeviceService.getDeviceById(viewState.userId).subscribeBy(onSuccess = { device ->
                        analytics.trackActivityWebAppView(device.status, totalWeight(viewState.viewModels))
                    })
                    // The analytics lookup runs as a separate subscription. It is registered with
                    // the presenter's disposables and does not delay rendering.
                    WhereUtil.addTo(subscription, disposables)
                }
                .compose(Rx2Connectivity.connectivityTransformer(context))
                .observeOn(Rx2Schedulers.ui())
                .subscribeOn(Rx2Schedulers.io())

        // Subscription happens on the io scheduler and results arrive on the ui scheduler, so
        // renderState's view calls run on the latter.
        WhereUtil.handleSubscription(summary.subscribeBy(
                onSuccess = {
                    renderState(it)
                },
                onError = {
                    Log.e("Failed to get dns summary: ${it.message}")
                }))
    }

    /**
     * Holds everything renderState needs for one user.
     */
    class ViewState(val isPaired: Boolean,
                    val isTampered: Boolean,
                    val needsUpdate: Boolean,
                    val viewModels: List<ActivityCategoryViewModel>,
                    val dnsCollectionEnabled: Boolean,
                    val userId: String) {
        /**
         * Two states are equal when all six fields match. viewModels is compared with List
         * equality, element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewState) return false

            if (isPaired != other.isPaired) return false
            if (isTampered != other.isTampered) return false
            if (needsUpdate != other.needsUpdate) return false
            if (viewModels != other.viewModels) return false
            if (dnsCollectionEnabled != other.dnsCollectionEnabled) return false
            if (userId != other.userId) return false

            return true
        }

        override fun hashCode(): Int {
            // Booleans count as 1 or 0 and each field is folded in with a multiplier of 31, so
            // states that are equal under equals get the same hash.
            var result = if (isPaired) 1 else 0
            result = 31 * result + (if (isTampered) 1 else 0)
            result = 31 * result + (if (needsUpdate) 1 else 0)
            result = 31 * result + viewModels.hashCode()
            result = 31 * result + (if (dnsCollectionEnabled) 1 else 0)
            result = 31 * result + userId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewState(isPaired=$isPaired, isTampered=$isTampered, needsUpdate=$needsUpdate, viewModels=$viewModels, dnsCollectionEnabled=$dnsCollectionEnabled, userId=$userId)"
        }
    }
}
