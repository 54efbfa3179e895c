/*
 * Fetches one user's phone-activity aggregates and events for a given day offset. Both methods
 * first wait for the access-token Single from the validator. On success they call the gateway with
 * the token, the caller's arguments, and a fresh correlation id and user agent. If the token step
 * fails, that error is passed downstream and no request is sent.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity;
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity;
import io.reactivex.Observable;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import javax.inject.Inject;

/**
 * Implements PhoneActivityNetworking over what Dagger hands it.
 */
public class PhoneActivityNetworkingImpl implements PhoneActivityNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PhoneActivityApi phoneActivityApi;

    @Inject
    public PhoneActivityNetworkingImpl(AccessTokenValidator accessTokenValidator, PhoneActivityApi phoneActivityApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.phoneActivityApi = phoneActivityApi;
    }

    @Override
    public Observable<PhoneActivityAggregatesEntity> getPhoneActivityAggregates(String groupId, String userId, int dayOffset) {
        // flatMapObservable passes through every item, the completion and any error of the API
        // observable. CorrelationId and UserAgent are read inside the lambda, once the token
        // arrives, not when this method is called.
        return accessTokenValidator.getAccessTokenOrError().flatMapObservable(token ->
                phoneActivityApi.getPhoneActivityAggregates(token, groupId, userId, dayOffset, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Observable<PhoneActivityEventsEntity> getPhoneActivityEvents(String groupId, String userId, int dayOffset) {
        // Same flow as the aggregates call, aimed at the events endpoint.
        return accessTokenValidator.getAccessTokenOrError().flatMapObservable(token ->
                phoneActivityApi.getPhoneActivityEvents(token, groupId, userId, dayOffset, CorrelationId.get(), UserAgent.get()));
    }
}
