/*
 * Every method first gets the access token from AccessTokenValidator and then sends one gateway
 * request with that token, plus a correlation id and user agent that are read when the token
 * arrives. The subscription read, the update and the pricing-tier change go through
 * SubscriptionApi. Only the subscription-state stream goes through MeApi.
 */
package com.fenlazo.locator.data.network.vzw.subscription.impl;

import com.fenlazo.locator.data.converter.vzw.VzwSubscriptionConverter;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Makes the plan calls (subscription API) and the pricing-tier call (me API) with the signed-in
 * user's access token.
 */
public class VzwSubscriptionNetworkingImpl implements VzwSubscriptionNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final SubscriptionApi subscriptionApi;
    public final VzwSubscriptionConverter vzwSubscriptionConverter;
    public final MeApi meApi;

    @Inject
    public VzwSubscriptionNetworkingImpl(AccessTokenValidator accessTokenValidator, SubscriptionApi subscriptionApi, VzwSubscriptionConverter vzwSubscriptionConverter, MeApi meApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.subscriptionApi = subscriptionApi;
        this.vzwSubscriptionConverter = vzwSubscriptionConverter;
        this.meApi = meApi;
    }

    @Override
    public Single<VzwSubscription> getSubscription(String groupId) {
        // A validator error reaches the subscriber as this Single's error, and then no request is
        // made.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> subscriptionApi.getSubscription(token, groupId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable updateSubscription(VzwSubscription subscription) {
        // The group id is taken from the subscription itself, so the object must already carry its
        // group; the whole object is sent as the request body.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> subscriptionApi.updateSubscription(token, subscription.getGroupId(), subscription,
                        CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable changePricingTier(String groupId, SubscriptionState.PricingTier tier) {
        // The tier is wrapped in a new SubscriptionState, which becomes the body of the group's
        // tier-change request.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> subscriptionApi.changePricingTier(token, groupId, new SubscriptionState(tier),
                        CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Observable<SubscriptionState> getSubscriptionState() {
        // The token Single is converted to an Observable so that MeApi's stream can be flat-mapped
        // onto it; no group id is passed, so the state belongs to the token's own user.
        return accessTokenValidator.getAccessTokenOrError().toObservable()
                .flatMap(token -> meApi.getSubscriptionState(token, CorrelationId.get(), UserAgent.get()));
    }
}
