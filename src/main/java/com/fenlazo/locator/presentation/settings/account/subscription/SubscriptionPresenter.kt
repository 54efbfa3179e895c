/*
 * Drives the subscription settings screen for one pricing tier fixed at injection. onBind records
 * a view event, shows that tier and asynchronously sets the cancel button's visibility from
 * whether the current user is the group's primary. selectPricingTier and cancelSubscription check
 * connectivity first and only open confirmation dialogs, while downgradeToFree, upgradeToPremium
 * and onPremiumConfirmed run Rx chains against PremiumService or PairAllService. Every
 * subscription is added to disposables.
 */
package com.fenlazo.locator.presentation.settings.account.subscription

import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.locator.util.ConnectivityHelper
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.SubscriptionState.PricingTier
import com.fenlazo.ring.commons.entities.SubscriptionState.PricingTier.FREE
import com.fenlazo.ring.commons.entities.SubscriptionState.PricingTier.PREMIUM
import com.fenlazo.ring.commons.entities.util.GroupUtilCompat
import com.fenlazo.ring.pairall.PairAllService

import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class SubscriptionPresenter @Inject constructor(
        private val pricingTier: PricingTier,
        private val premiumService: PremiumService,
        private val settingsEvents: SettingsEvents,
        private val pairAllService: PairAllService,
        private val userGroupService: CurrentGroupAndUserService) : BasePresenter<SubscriptionContract.View>(), SubscriptionContract.Presenter {

    override fun downgradeToFree() {
        // changePricingTier completes or fails, and toSingleDefault turns completion into true. On
        // failure the chain re-reads the current tier, so a failed change that still leaves the
        // account on FREE yields true; if that lookup fails too, the result is false.
        premiumService.changePricingTier(FREE)
                .compose(bindToPresenter())
                .doOnComplete { settingsEvents.trackSubscriptionDowngradeConfirm() }
                .toSingleDefault(true)
                // On failure, check whether the tier is already the requested one
                .onErrorResumeNext(isAlreadyAtTier(FREE))
                .onErrorReturnItem(false)
                .compose(bindOnUiMain())
                .subscribe { isBasic ->
                    if (isBasic) {
                        view.showErrorDialog()
                    } else {
                        // Reached when the change failed and the tier is not FREE, or when the
                        // tier lookup itself failed.
                        view.showSyncError()
                    }
                }
                .addTo(disposables)
    }

    override fun upgradeToPremium() {
        // Same recovery as downgradeToFree: true if the change completed or the account already
        // reports PREMIUM, false otherwise.
        premiumService.changePricingTier(PREMIUM)
                .compose(bindToPresenter())
                .doOnComplete { settingsEvents.trackSubscriptionUpgradeConfirm() }
                .toSingleDefault(true)
                // On failure, check whether the tier is already the requested one
                .onErrorResumeNext(isAlreadyAtTier(PREMIUM))
                .onErrorReturnItem(false)
                .compose(bindOnUiMain())
                .subscribe { isPremium ->
                    if (isPremium) {
                        view.showUpgradeSuccess()
                    } else {
                        Log.i("error on premium upgrade, re-sync")
                        view.showSyncError()
                    }
                }
                .addTo(disposables)
    }

    fun isAlreadyAtTier(tier: PricingTier): Single<Boolean> {
        // Takes only the first emitted subscription state; if the stream ends without one,
        // firstOrError signals an error, which both callers turn into false.
        return premiumService.subscriptionState.firstOrError().map { sub -> sub.currentTier == tier }
    }

    override fun onPremiumConfirmed() {
        // Stream errors are logged and shown as an error dialog; each emitted value chooses
        // between the pair-all prompt and the error dialog.
        pairAllService
                .arePairableChildrenPresentObservable
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy({ throwable ->
                    Log.e(throwable, "Not able to get all child's device status")
                    view.showErrorDialog()
                }, { canPairAll ->
                    if (canPairAll) {
                        view.showPairAllPrompt()
                    } else {
                        view.showErrorDialog()
                    }
                })
                .addTo(disposables)
    }

    override fun cancelSubscription() {
        // Connectivity is checked at call time, and the analytics event is recorded only when the
        // confirmation can be shown.
        when (ConnectivityHelper.isConnectedOrConnecting(context)) {
            true -> run {
                settingsEvents.trackCancelSubscription(pricingTier)
                view.showCancelConfirmation()
            }

            false -> view.showNoConnectionError()
        }
    }

    override fun onBind() {
        super.onBind()
        settingsEvents.trackSubscriptionView(pricingTier)
        view.showPricingTier(pricingTier)
        // The tier is already shown; this lookup runs on the io scheduler and only later updates
        // the cancel button. On failure the error is only logged and the button keeps its current
        // visibility.
        userGroupService.getCurrentGroupAndUser()
                .map { groupAndUser -> GroupUtilCompat.currentUserIsPrimary(groupAndUser) }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(Consumer { isPrimaryParent -> view.setCancelButtonVisible(isPrimaryParent) },
                        Consumer { error -> Log.e(error, "Cancellation button visibility failed") })
                .addTo(disposables)
    }

    override fun selectPricingTier(selectedTier: PricingTier) {
        when (ConnectivityHelper.isConnectedOrConnecting(context)) {
            true -> {
                when {
                    // Only FREE to PREMIUM or PREMIUM to FREE opens a dialog; choosing the tier
                    // already held, such as FREE then FREE, falls to the else branch.
                    this.pricingTier == FREE && selectedTier == PREMIUM -> {
                        settingsEvents.trackSubscriptionUpgradeConfirmView()
                        view.showUpgradeConfirmation()
                    }

                    this.pricingTier == PREMIUM && selectedTier == FREE -> {
                        settingsEvents.trackSubscriptionDowngradeConfirmView()
                        view.showDowngradeDialog()
                    }

                    else -> view.showErrorDialog()
                }
            }
            // Offline, no analytics event is sent for either direction.
            false -> view.showNoConnectionError()
        }
    }
}
