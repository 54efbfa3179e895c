/*
 * For each member set through setNewUserId, the card cancels the previous member's loads, shows
 * its loading state, and loads the member's name and domain summary side by side. The summary is
 * trimmed to MAX_ROWS rows and paired with the family's premium state, which decides between the
 * upsell, the empty state and the rows. The name is kept only for the two navigation actions,
 * which pass an empty name if it has not loaded.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web

import com.fenlazo.ActivationFlagsService
import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityDetailAction
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.locator.presentation.dashboard.navigation.ActivitySummaryAction
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject

/**
 * The dashboard's recent web activity card: today's most visited domains of the selected member,
 * heaviest first, each with the category it falls under.
 */
class UserActivityCardWebPresenter @Inject constructor(
        private val userFinderService: UserFinderService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val dnsSummaryService: DnsSummaryService,
        private val dnsActivityService: DnsActivityService,
        private val analytics: DashboardAnalytics,
        private val singleDeviceService: SingleDeviceService,
        private val activationFlagsService: ActivationFlagsService,
        private val pairingActionResolver: PairingActionResolver)
    : BasePresenter<UserActivityCardWebContract.View>(), UserActivityCardWebContract.Presenter {

    private var userId: String? = null
    private var displayName: String? = null

    override fun setNewUserId(userId: String) {
        this.userId = userId
        displayName = null
        // Clearing cancels the previous member's loads, so a late result cannot fill the card with
        // the wrong member's data.
        disposables.clear()
        view?.showLoadingState("")
        // A failed lookup leaves displayName null, and the clicks then pass an empty name.
        userFinderService.getUser(userId)
                .subscribeBy(onSuccess = { displayName = it.displayName }, onError = { Log.e(it, "No user $userId") })
                .addTo(disposables)
        // Domains are sorted by weight, heaviest first, and cut to MAX_ROWS. For example, weights
        // 5, 12, 1 and 9 give rows for 12, 9 and 5, each pairing the domain with its category
        // name.
        dnsSummaryService.getDomainSummary(userId, 0)
                .map { summary ->
                    summary.weightedDomains.sortedByDescending { it.weight }.take(MAX_ROWS)
                            .map { UsageActivityRow(it.domainName, it.categoryName, 0) }
                }
                .zipWith(currentGroupAndUserService.isPremium().onErrorReturnItem(false))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = { (rows, premium) ->
                    if (!premium) view?.showUpsell("") else if (rows.isEmpty()) view?.showNoActivity("") else view?.setActivityRows(rows, false)
                }, onError = {
                    Log.e(it, "Could not load the recent web activity of $userId")
                    view?.showErrorState("")
                })
                .addTo(disposables)
    }

    override fun onViewActivityClicked() {
        // Nothing happens before a member is set.
        val userId = userId ?: return
        view?.navigate(WebAppActivityDetailAction(userId, displayName ?: ""))
    }

    /** The activity summary screen's banner shows the upgrade offer to a basic user. */
    override fun onUpsellClicked() {
        // The click is tracked even when no member is set yet.
        analytics.trackUpsellPurchaseClicked(null)
        val userId = userId ?: return
        view?.navigate(ActivitySummaryAction(userId, displayName ?: ""))
    }

    companion object {
        /**
         * Upper bound on the rows the card shows.
         */
        const val MAX_ROWS = 3
    }
}
