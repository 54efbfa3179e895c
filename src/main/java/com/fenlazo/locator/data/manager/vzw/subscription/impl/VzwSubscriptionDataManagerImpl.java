/*
 * Forwards subscription calls to VzwSubscriptionNetworking unchanged, except getSubscription. That
 * method turns the Single into a Maybe and treats an HTTP 404 from the gateway as "no plan", which
 * completes empty. Every other error still reaches the subscriber, and the injected data store is
 * held alongside the networking.
 */
package com.fenlazo.locator.data.manager.vzw.subscription.impl;

import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.HttpException;

/**
 * The family's plan and pricing tier as the gateway gives them; a group the gateway holds no plan
 * for (404) has none.
 */
public class VzwSubscriptionDataManagerImpl implements VzwSubscriptionDataManager {
    public final VzwSubscriptionNetworking vzwSubscriptionNetworking;
    public final IDataStore dataStore;

    @Inject
    public VzwSubscriptionDataManagerImpl(VzwSubscriptionNetworking vzwSubscriptionNetworking, IDataStore dataStore) {
        this.vzwSubscriptionNetworking = vzwSubscriptionNetworking;
        this.dataStore = dataStore;
    }

    @Override
    public Maybe<VzwSubscription> getSubscription(String groupId) {
        // For example, a 404 completes empty, a 500 errors with its HttpException, and an I/O
        // failure passes through unchanged.
        return vzwSubscriptionNetworking.getSubscription(groupId).toMaybe()
                .onErrorResumeNext((Function<Throwable, Maybe<VzwSubscription>>) error -> error instanceof HttpException && ((HttpException) error).code() == 404
                        ? Maybe.empty() : Maybe.error(error));
    }

    @Override
    public Single<VzwSubscription> getSubscriptionSingle(String groupId) {
        // Unlike getSubscription, a group without a plan surfaces here as an HttpException with
        // code 404.
        return vzwSubscriptionNetworking.getSubscription(groupId);
    }

    @Override
    public Observable<SubscriptionState> getPricingTier() {
        return vzwSubscriptionNetworking.getSubscriptionState();
    }

    @Override
    public Completable updateSubscription(VzwSubscription subscription) {
        return vzwSubscriptionNetworking.updateSubscription(subscription);
    }

    @Override
    public Completable requestPricingTierChange(String groupId, SubscriptionState.PricingTier tier) {
        return vzwSubscriptionNetworking.changePricingTier(groupId, tier);
    }
}
