/*
 * Fetches one day's domain summary for the member, orders its domains by weight with the heaviest
 * first, and turns each into a row for the view.
 */
package com.fenlazo.cni.activity.presentation.viewholder

import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Loads one day's visited domains ([dayOffset] days back) of the member for the web activity page.
 */
class WebAppUsagePagePresenter(
        private val userId: String?,
        private val dayOffset: Int,
        private val dnsSummaryService: DnsSummaryService) : BasePresenter<WebAppUsagePageContract.View>() {

    override fun loadData() = load()

    fun load() {
        // Without a user id nothing is requested and the view keeps whatever it shows.
        val userId = userId ?: return
        // The fetch and mapping run on the io scheduler and the rows arrive on the ui scheduler; a
        // failure is only logged. The subscription is added to disposables so it can be disposed
        // with the presenter's others.
        dnsSummaryService.getDomainSummary(userId, dayOffset)
                .map { summary ->
                    summary.weightedDomains.sortedByDescending { it.weight }
                            .map { UsageActivityRow(it.domainName, it.categoryName, 0) }
                }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = { view?.showDomains(it) },
                        onError = { Log.e(it, "Could not load the web activity of day $dayOffset") })
                .addTo(disposables)
    }
}
