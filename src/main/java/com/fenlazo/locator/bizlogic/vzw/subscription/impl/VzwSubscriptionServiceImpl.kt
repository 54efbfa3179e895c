package com.fenlazo.locator.bizlogic.vzw.subscription.impl

import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager
import com.fenlazo.locator.events.SubscriptionFinishedEvent
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Implementation of VzwSubscriptionService.
 */
class VzwSubscriptionServiceImpl @Inject
    /**
     * The in-progress state lives in this instance, so overlap checks only cover calls on the same
     * instance.
     */
    constructor(val dataManager: VzwSubscriptionDataManager,
                val overviewService: OverviewService) : VzwSubscriptionService {

    // keep track of current pricing tier change operation
    val pricingTierDisposable = AtomicReference<Disposable>()

    override fun getSubscription(groupId: String) = dataManager.getSubscription(groupId)

    override fun getSubscriptionSingle(groupId: String) = dataManager.getSubscriptionSingle(groupId)

    override fun getPricingTier() = dataManager.getPricingTier()

    // In progress means a disposable is held and is not disposed yet; both outcome handlers
    // reset the reference to null.
    override fun isPricingTierChangeInProgress() =
            (pricingTierDisposable.get() != null && !pricingTierDisposable.get().isDisposed)

    override fun updateSubscription(subscription: VzwSubscription): Completable {
        // Callers get one value covering both the update and overviewService.syncAllData().
        return dataManager.updateSubscription(subscription).andThen(overviewService.syncAllData())
    }

    override fun startPricingTierChange(groupId: String, tier: SubscriptionState.PricingTier) {

        // Only one change runs at a time; a request made while one is pending is dropped without
        // any event.
        if (isPricingTierChangeInProgress()) {
            // some change operation is still in progress
            return
        }

        // Both outcome handlers clear pricingTierDisposable before posting
        // SubscriptionFinishedEvent, so the reference is already empty when listeners are
        // notified.
        val request = dataManager.requestPricingTierChange(groupId, tier)
                .observeOn(Rx2Schedulers.ui())
                // clean-up finished subscription
                .doOnComplete({ pricingTierDisposable.set(null)
                    // finish operation and raise event
                    val event = SubscriptionFinishedEvent(true, tier)
                    // true marks success and the failure path below posts false; tier is sent in
                    // both cases.
                    EventBus.getDefault().post(event)
                })
                .doOnError({ _ ->
                    // clean-up finished subscription
                    pricingTierDisposable.set(null)
                    // finish operation and raise error event
                    val event = SubscriptionFinishedEvent(false, tier)
                    EventBus.getDefault().post(event) })

        // subscribe with an error handler first, then a completion handler
        val disposable = request.subscribeBy(onError = {
            Log.e(it, "Could not change subscription state")
        }, onComplete = {
            Log.d("PricingTierChange finished")
            overviewService.syncAllData().subscribeBy(onError = {
                Log.e(it, "Could not sync data")
            })
        })

        // Held so that isPricingTierChangeInProgress blocks overlapping changes until a handler
        // clears it.
        pricingTierDisposable.set(disposable)
    }

    override fun changePricingTier(groupId: String, tier: SubscriptionState.PricingTier): Completable {
        // The same data-manager call as startPricingTierChange, but returned to the caller without
        // tracking or events.
        return dataManager.requestPricingTierChange(groupId, tier).andThen(overviewService.syncAllData())
    }
}
