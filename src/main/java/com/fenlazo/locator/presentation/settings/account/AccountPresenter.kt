/*
 * Loads the account screen's data and routes item clicks. When the view is shown, it combines the
 * current group's timezone with the subscription state, caches the timezone and pricing tier in
 * fields, and pushes two items, subscription and timezone, to the view. Clicks are dispatched by
 * the item's title resource: subscription first checks whether the account is a kids plan, while
 * timezone reuses the cached id. Both streams are added to the presenter's disposables, and an
 * error from either shows the view's error.
 */
package com.fenlazo.locator.presentation.settings.account

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.SubscriptionState

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * Presenter for account
 */
class AccountPresenter @Inject constructor(
    // Services
    private val currentGroupAndUserService: CurrentGroupAndUserService,
    private val premiumService: PremiumService,
    private val timezonesListService: TimezonesListService,
    private val settingsEvents: SettingsEvents,
    private val resourceProvider: ResourceProvider)
    : BasePresenter<AccountContract.View>(), AccountContract.Presenter {

    /**
     * Both fields start at defaults (an empty id and the FREE tier) and change only when combined
     * data arrives, so a click before that passes these defaults.
     */
    var cacheTimeZoneId: String = ""
    var pricingTier: SubscriptionState.PricingTier = SubscriptionState.PricingTier.FREE

    override fun onViewShowing() {
        super.onViewShowing()
        settingsEvents.trackAccountView()
        val timeZoneObservable =
            currentGroupAndUserService.currentGroup
            .observeOn(Rx2Schedulers.io())
            .map { group -> group.timezone }
            .compose(bindWithProgress())
            .toObservable()
        val subscriptionStateObservable = WhereUtil.wrapObservable(premiumService.subscriptionState)
        // combineLatest emits only after both streams have emitted once, then again whenever
        // either changes; each emission rebuilds the items on the ui scheduler.
        val disposable = Observables.combineLatest(timeZoneObservable, subscriptionStateObservable)
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(
                onError = ::handleError,
                onNext = { (groupTimezone, subscriptionState) ->
                    cacheTimeZoneId = groupTimezone
                    updateAccountItems(groupTimezone, subscriptionState)
                }
            )
        WhereUtil.addTo(disposable, disposables)
    }

    private fun handleError(throwable: Throwable) {
        Log.e(throwable, "error getting data")
        view.showError()
    }

    private fun updateAccountItems(timezoneId: String, subscriptionState: SubscriptionState) {
        val accountItems: List<AccountItem> = WhereUtil.listOf(
            AccountItem(
                R.string.settings_subscription,
                when ((subscriptionState.currentTier ?: SubscriptionState.PricingTier.FREE).apply {
                    pricingTier = this
                }) {
                    SubscriptionState.PricingTier.FREE -> resourceProvider.getString(com.fenlazo.cni.signin.R.string.basic_account)
                    else -> resourceProvider.getString(com.fenlazo.cni.signin.R.string.premium_account)
                }
            ),
            AccountItem(
                R.string.settings_timezone,
                timezonesListService.uiTimeZoneList.find { it.timezoneId == timezoneId }?.uiTimezoneName
            )
        )
        view.showAccountItems(accountItems)
    }

    override fun onAccountItemClick(item: AccountItem) {
        // Dispatch relies on titleRes matching the resource ids used in updateAccountItems; any
        // other item only logs an error.
        when(item.titleRes) {
            R.string.settings_subscription -> {
                disposables.add(currentGroupAndUserService.isKidsPlanAccount
                    .subscribeOn(Rx2Schedulers.io())
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe({ isKidsPlan ->
                        when {
                            isKidsPlan -> {
                                view.showKidsPlanSubscription()
                            }
                            else -> view.showSubscription(pricingTier)
                        }
                    }, { throwable -> handleError(throwable) }))
            }

            R.string.settings_timezone -> {
                view.showTimezone(cacheTimeZoneId)
            }

            else -> {
                Log.e("This should not happen")
            }
        }

    }

}
