/*
 * Loads one day's domain summary for a user, pairs it with the user's blocked-domain map, and lets
 * the view block or unblock domains. loadDomainSummary fetches the summary, then the blocked map
 * for its weighted domains, caches the summary and sends both to the view. Block and unblock
 * requests pick a policy-based or a domain-based service call depending on whether cfPolicyId is
 * empty, and most successful outcomes reload the summary. Every subscription is added to
 * disposables, and the trackingEnabled flag decides whether a load also logs analytics.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.contentfiltering.WebAppBlockingService
import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.locator.util.ConnectivityHelper
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.DomainPolicy
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

/**
 * Activity page for the day selected by dayOffset
 *
 */
class WebAppActivityPagePresenter @Inject constructor(@param:Named("USER_ID") val userId: String,
                                                      @param:Named("ACTIVITY_DAY_OFFSET") val dayOffset: Int,
                                                      private val analytics: WebAppAnalytics,
                                                      private val dnsSummaryService: DnsSummaryService,
                                                      private val webAppBlockingService: WebAppBlockingService)
    : BasePresenter<WebAppActivityPageContract.View>(), WebAppActivityPageContract.Presenter {

    /**
     * Reset to false on every resume and set to true only by onDaySelected, so loads triggered
     * after a day is picked log statistics.
     */
    private var trackingEnabled = false
    /**
     * Stays null until the first successful load, so onDaySelected logs nothing before data has
     * arrived.
     */
    var domainSummary: DomainSummary? = null

    override fun isParent(): Boolean {
        return AppType.isParent()
    }

    override fun onStart() {
        super.onStart()
        loadDomainSummary()
    }

    override fun onResume() {
        // Cleared before the reload so this resume-triggered load does not log statistics.
        trackingEnabled = false
        loadDomainSummary()
    }

    /**
     * The parameter shadows the property, so analytics gets the selected offset while the cached
     * summary belongs to this page's constructor offset.
     */
    override fun onDaySelected(dayOffset: Int) {
        trackingEnabled = true
        domainSummary?.let {
            analytics.logLoadStatistics(userId, dayOffset, it)
        }
    }

    override fun onDomainAdded(weightedDomain: WeightedDomain) {
        // A non-empty policy id blocks the whole policy. Ok reloads the summary. AlreadyBlocked
        // only adds the domain to the view, and PolicyNotFound shows the empty state.
        if (weightedDomain.cfPolicyId.isNotEmpty()) {
            WhereUtil.addTo(webAppBlockingService
                .blockPolicy(userId, weightedDomain)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Log.logThrowable(it, "Error while blocking $weightedDomain")
                    view.showEmpty()
                }, onSuccess = { result ->
                    when (result) {
                        is WebAppBlockingService.PolicyBlockResult.Ok -> loadDomainSummary()
                        is WebAppBlockingService.PolicyBlockResult.AlreadyBlocked -> view.addDomain(weightedDomain)
                        is WebAppBlockingService.PolicyBlockResult.PolicyNotFound -> view.showEmpty()
                    }
                }), disposables)
        } else {
            // With no policy id, a domain-level BLOCK_DOMAIN policy is added by domain name. Only
            // a New result reloads. An existing entry in either category just adds the domain to
            // the view.
            WhereUtil.addTo(webAppBlockingService
                .addDomainPolicy(userId, DomainPolicy(weightedDomain.cfDomainName, DomainPolicy.BLOCK_DOMAIN))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Log.logThrowable(it, "Error while blocking $weightedDomain")
                    view.showEmpty()
                }, onSuccess = { result ->
                    when (result) {
                        is WebAppBlockingService.DomainAddResult.New -> loadDomainSummary()
                        is WebAppBlockingService.DomainAddResult.ExistOtherCategory,
                        WebAppBlockingService.DomainAddResult.ExistSameCategory -> view.addDomain(weightedDomain)
                    }
                }), disposables)
        }
    }

    override fun onDomainRemoved(weightedDomain: WeightedDomain) {
        // Uses the same policy-versus-domain choice as blocking. The call only completes, so the
        // view removes the domain at once and a reload then refreshes the summary.
        WhereUtil.addTo((if (weightedDomain.cfPolicyId.isNotEmpty())
            webAppBlockingService
                    .unblockPolicy(userId, weightedDomain)
        else
            webAppBlockingService
                    .unblockDomain(userId, weightedDomain.cfDomainName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Log.logThrowable(it, "Error while unblocking $weightedDomain")
                            view.showEmpty()
                        },
                        onComplete = {
                            view.removeDomain(weightedDomain)
                            loadDomainSummary()
                        }
                ), disposables)
    }

    fun loadDomainSummary() {
        // When offline, the loading state is shown and no request is made. Nothing here retries,
        // and the next onStart or onResume calls this again.
        if (!ConnectivityHelper.isNetworkAvailable(context)) {
            view.showLoading()
            return
        }

        // flatMap runs the blocked-map lookup on the fetched summary's weightedDomains, and the
        // Pair carries both results to onSuccess. Errors are only logged and leave the view
        // unchanged.
        WhereUtil.addTo(dnsSummaryService
            .getDomainSummary(userId, dayOffset)
            .flatMap { dnsSummary ->
                webAppBlockingService.getBlockedMap(userId, dnsSummary.weightedDomains)
                    .map { blockedMap -> Pair(dnsSummary, blockedMap) }
            }
            .compose(bindUiWithProgressSingle())
            .subscribeBy(onError = { Log.e(it, "Error Getting DomainSummaries") },
                    onSuccess = { pair ->
                        val dnsSummary = pair.first
                        val blockedDomains = pair.second
                        if (trackingEnabled) {
                            // Logs with the constructor dayOffset, the day this page loaded.
                            analytics.logLoadStatistics(userId, dayOffset, dnsSummary)
                        }
                        domainSummary = dnsSummary
                        view.showDomainSummary(dnsSummary, blockedDomains)
                    }), disposables)
    }

}
