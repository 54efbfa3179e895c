/*
 * Drives a per-user, per-day web activity page. It loads a domain summary, pairs it with a blocked
 * map from the blocking service, caches the summary and passes both to the view. Showing the view
 * and retrying both start that load, and a day change reuses the cached summary to send
 * category-grouped analytics. Selecting a domain picks a view screen from whichever cf field is
 * non-empty. Block and unblock requests observe on the main thread and reload the summary when
 * they succeed, and every subscription is added to the base presenter's disposables.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page

import com.fenlazo.android_location.disposeWith
import com.fenlazo.cni.activity_v2.analytics.AnalyticsService
import com.fenlazo.cni.contentfiltering.WebAppBlockingService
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
 * userId and dayOffSet are injected once, so every load and analytics event from this presenter
 * uses the same user and day offset.
 */
class WebAppActivityPagePresenter @Inject constructor(
        @param:Named("USER_ID") val userId: String,
        @param:Named("ACTIVITY_DAY_OFFSET") val dayOffSet: Int,
        private val analyticsService: AnalyticsService,
        private val dnsSummaryService: DnsSummaryService,
        private val webAppBlockingService: WebAppBlockingService
) : BasePresenter<WebAppActivityPageContract.View>(), WebAppActivityPageContract.Presenter {

    override fun onViewShowing() {
        super.onViewShowing()
        loadDomainSummary()
    }

    /**
     * Set only after a successful load and replaced on each later success; while it is null,
     * onDayChanged sends nothing.
     */
    var domainSummary: DomainSummary? = null

    override fun onRetry() {
        loadDomainSummary()
    }

    override fun onDayChanged(day: Int) {
        domainSummary?.let {

            // Counts every weighted domain entry, including repeats, before any grouping.
            val totalWebAppCount = it.weightedDomains.size

            // Category names become camelCase keys, e.g. "social media" -> "socialMedia"
            val wadMap = it.weightedDomains
                    .groupBy { wad ->
                        wad.categoryName
                                .split(" ")
                                .mapIndexed { index, s ->
                                    when {
                                        // The first word is fully lowercased and later words get
                                        // an uppercase first letter with the rest lowercased, so
                                        // "Social MEDIA" becomes "socialMedia".
                                        index == 0 -> s.lowercase()
                                        // Consecutive spaces produce empty pieces, and these pass
                                        // through unchanged so that s[0] is never read on an empty
                                        // string.
                                        s.isEmpty() -> s
                                        else -> s[0].uppercaseChar() + s.substring(1).lowercase()
                                    }
                                }
                                .joinToString("")
                    }

            // Each category key gets a "_list" suffix holding one single-entry map per domain,
            // e.g. "socialMedia_list" -> [{a.com=5}, {b.com=2}], so repeated domain names stay as
            // separate entries.
            val listProperties = wadMap.mapKeys { "${it.key}_list" }
                    .mapValues { it.value.map { wad -> mapOf(wad.domainName to wad.weight) } }

            // With three domains in a category this yields "socialMedia_count" = 3.
            val countProperties = wadMap.mapKeys { "${it.key}_count" }
                    .mapValues { it.value.count() }

            analyticsService.trackWebAppView(userId, dayOffSet, totalWebAppCount, listProperties, countProperties)
        }
    }

    override fun onDomainSelected(domain: WeightedDomain) {
        // Branch order matters: a domain with both a policy id and a domain name takes the
        // ContentFilter path, and the Unable path is reached only when all three cf fields are
        // empty.
        when {
            domain.cfPolicyId.isNotEmpty() -> {
                analyticsService.trackWebAppBlock("ContentFilter")
                view.showBlockedDomain(domain)
            }
            domain.cfDomainName.isNotEmpty() -> {
                analyticsService.trackWebAppBlock("Website")
                view.showDomainError(domain)
            }
            domain.cfCategoryId.isNotEmpty() -> {
                analyticsService.trackWebAppBlock("Category")
                view.showAllowedDomain(domain)
            }
            else -> {
                analyticsService.trackWebAppBlock("Unable")
                view.showDomainRemoved(domain)
            }
        }
    }

    override fun onUnblockClicked(domain: WeightedDomain) {
        analyticsService.trackWebAppUnblock()
        // A domain with a CF policy id unblocks the whole policy; any other domain is unblocked by
        // its cfDomainName.
        val observable = if (domain.cfPolicyId.isNotEmpty()) {
            webAppBlockingService.unblockPolicy(userId, domain)
        } else {
            webAppBlockingService.unblockDomain(userId, domain.cfDomainName)
        }.observeOn(AndroidSchedulers.mainThread())

        // A failure clears the view to empty. Completion reloads the summary, so the page reflects
        // the new blocked state.
        observable.subscribeBy(onError = {
            Log.reportError(it, "Error while unblocking $domain")
            view.showEmpty()
        }, onComplete = {
            analyticsService.trackWebAppUnblockConfirm()
            view.showDomainDetails(domain)
            loadDomainSummary()
        }).disposeWith(disposables)
    }

    override fun isParent(): Boolean {
        return AppType.isParent()
    }

    fun loadDomainSummary() {
        // When offline, the view shows loading and no request is made; the load runs again only
        // through onRetry or when the view shows again.
        if (!ConnectivityHelper.isConnected(context)) {
            view.showLoading()
            return
        }

        // The summary is fetched first, and its weighted domains are then sent to the blocking
        // service; the two results reach onSuccess as a pair. An error is only logged, leaving the
        // view and the cached summary unchanged.
        dnsSummaryService.getDomainSummary(userId, dayOffSet)
                .flatMap { summary ->
                    webAppBlockingService.getBlockedMap(userId, summary.weightedDomains)
                            .map { map -> Pair(summary, map) }
                }
                .compose(applyIoAndUiWithProgressSingle())
                .subscribeBy(
                        onError = {
                            Log.e(it, "Error Getting DomainSummaries")
                        },
                        onSuccess = { result ->
                            domainSummary = result.first
                            view.showDomainSummary(result.first, result.second)
                        }).disposeWith(disposables)
    }

    override fun onManageClicked(categoryName: String, categoryId: String, childId: String?) {
        analyticsService.trackWebAppManage()
        // childId may be null and is passed to the dialog as is.
        view.showDialog(categoryName, categoryId, childId)
    }

    override fun onDomainClicked(domain: WeightedDomain) {
        analyticsService.trackWebAppBlockConfirm()
        // With a CF policy the policy itself is blocked, otherwise the domain is added
        // to the domain policy.
        if (domain.cfPolicyId.isNotEmpty()) {

            val observable = webAppBlockingService.blockPolicy(userId, domain)
                    .observeOn(AndroidSchedulers.mainThread())

            observable.subscribeBy(onError = {
                Log.reportError(it, "Error while blocking $domain")
                view.showEmpty()
            }, onSuccess = {
                when (it) {
                    is WebAppBlockingService.PolicyBlockResult.Ok -> {
                        // Only a fresh block reloads; an already blocked policy just shows the
                        // domain, and a missing policy clears the view.
                        loadDomainSummary()
                    }
                    is WebAppBlockingService.PolicyBlockResult.AlreadyBlocked -> {
                        view.showDomain(domain)
                    }
                    is WebAppBlockingService.PolicyBlockResult.PolicyNotFound -> {
                        view.showEmpty()
                    }
                }
            }).disposeWith(disposables)

        } else {

            // Adds a BLOCK_DOMAIN rule for cfDomainName. A New result reloads the summary, while
            // an existing rule in any category shows the domain without reloading.
            val observable = webAppBlockingService.addDomainPolicy(userId, DomainPolicy(domain.cfDomainName, DomainPolicy.BLOCK_DOMAIN))
                    .observeOn(AndroidSchedulers.mainThread())

            observable.subscribeBy(onError = {
                Log.reportError(it, "Error while blocking $domain")
                view.showEmpty()
            }, onSuccess = {
                when (it) {
                    is WebAppBlockingService.DomainAddResult.New -> {
                        loadDomainSummary()
                    }
                    is WebAppBlockingService.DomainAddResult.ExistOtherCategory, WebAppBlockingService.DomainAddResult.ExistSameCategory -> {
                        view.showDomain(domain)
                    }
                }
            }).disposeWith(disposables)
        }
    }

}
