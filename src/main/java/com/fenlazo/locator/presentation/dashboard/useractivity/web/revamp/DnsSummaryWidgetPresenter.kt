/*
 * Drives the summary card. setNewUserId stores the member and starts a load: fetch the user, check
 * connectivity, read the member's tamper state, and fetch the category summary only when the
 * member is paired and has given consent. Each branch produces a closure that calls one view
 * method, and the single subscriber runs that closure on the UI scheduler. The loaded user is kept
 * so the More button can post an event that opens the detail screen.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

import com.fenlazo.cni.webapp_platform.dashboard.ActivityCategoryViewModel
import com.fenlazo.cni.webapp_platform.navigation.RequestWebAppActivityDetailViewEvent
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.locator.util.ConnectivityHelper
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.webapp.CategorySummary
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Loads a member's category summary for the pie chart: not paired, no consent and no network are
 * shown as their own states; more than [MAX_CATEGORIES] + 1 categories keep the heaviest ones and
 * join the rest as "Other".
 */
class DnsSummaryWidgetPresenter @Inject constructor(
        private val dashboardAnalytics: DashboardAnalytics,
        private val dnsSummaryService: DnsSummaryService,
        private val userFinderService: UserFinderService,
        private val webAppDialogService: WebAppDialogService,
        private val connectivityHelper: ConnectivityHelper,
        private val singleDeviceService: SingleDeviceService)
    : BasePresenter<DnsSummaryWidgetContract.View>(), DnsSummaryWidgetContract.Presenter {

    /**
     * Set by setNewUserId. Until it is set, onRefresh does nothing.
     */
    private var userId: String? = null
    /**
     * Filled when getUser succeeds. Until then, the More button posts no event.
     */
    private var user: User? = null

    override fun setNewUserId(userId: String) {
        this.userId = userId
        load(userId)
    }

    override fun onRefresh() {
        userId?.let { load(it) }
    }

    override fun onInfoIconClicked() {
        view?.showWebAppInfoDialog()
    }

    override fun onMoreButtonClicked() {
        user?.let { EventBus.getDefault().post(RequestWebAppActivityDetailViewEvent(it)) }
    }

    private fun load(userId: String) {
        // Drops any load still in flight, so an earlier member's result cannot replace the newer
        // member's state on the card.
        disposables.clear()
        view?.showLoading(MAX_CATEGORIES)
        // Each branch returns a () -> Unit instead of calling the view, so fetching runs on io and
        // only the chosen view call runs on the UI thread in onSuccess. Errors are only logged, so
        // the card keeps its loading state.
        userFinderService.getUser(userId).toSingle()
                .doOnSuccess { user = it }
                .flatMap { user ->
                    if (!connectivityHelper.isConnected(context)) Single.just<() -> Unit>({ view?.showNoNetwork(MAX_CATEGORIES, user.displayName ?: "") })
                    else dnsSummaryService.getTamperState(userId).firstOrError().flatMap { state ->
                        when {
                            // Pairing is checked before consent, so a member who is neither paired
                            // nor consenting shows the not-paired state.
                            !state.isPaired -> Single.just<() -> Unit>({ view?.showNotPaired(MAX_CATEGORIES) })
                            !state.isConsentGiven -> Single.just<() -> Unit>({ view?.showNoConsent(MAX_CATEGORIES) })
                            else -> dnsSummaryService.getCategorySummary(userId).map { summary ->
                                val list = toViewModels(summary)
                                // The view models are built on io, and the closure captures them
                                // together with the tamper flag.
                                val show: () -> Unit = { view?.showActivityList(list, MAX_CATEGORIES, state.isTampered) }
                                show
                            }
                        }
                    }
                }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = { it() }, onError = { Log.e(it, "Failed to get the dns summary of $userId") })
                .addTo(disposables)
    }

    /**
     * Sorts by weight, heaviest first. Up to five categories are all shown, since an Other slice
     * would save no slot. With more, for example weights 0.3, 0.25, 0.2, 0.1, 0.1, 0.05, the first
     * four are kept and Other gets 1.0 - 0.85 = 0.15.
     */
    private fun toViewModels(summary: CategorySummary): List<ActivityCategoryViewModel> {
        val categories = summary.weightedCategories.sortedByDescending { it.weight }
        if (categories.size <= MAX_CATEGORIES + 1) {
            return categories.map { ActivityCategoryViewModel(it.name, it.weight, it.color) }
        }
        val top = categories.subList(0, MAX_CATEGORIES).map { ActivityCategoryViewModel(it.name, it.weight, it.color) }
        // Other takes whatever the four kept slices leave of 1.0, rather than the sum of the
        // dropped weights.
        val otherWeight = 1.0f - top.sumByDouble { it.weight.toDouble() }.toFloat()
        return top + ActivityCategoryViewModel(getString(R.string.category_other), otherWeight, "#ABD8EF")
    }

    companion object {
        /**
         * The most named slices the chart shows. It is also passed to every view state as the
         * category count.
         */
        const val MAX_CATEGORIES = 4
    }
}
