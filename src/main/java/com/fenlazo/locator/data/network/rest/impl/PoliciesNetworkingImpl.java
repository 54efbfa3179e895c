/*
 * Reads the restriction list and a user's policy, and writes a user's policy back, each behind an
 * access token. Every method waits for the validator's token Single, then calls the policies API
 * with the token and a fresh correlation id and user agent. A token failure is passed downstream,
 * and no request is sent.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PoliciesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.PoliciesApi;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Makes the policies calls with the signed-in user's access token.
 */
public class PoliciesNetworkingImpl implements PoliciesNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PoliciesApi policiesApi;

    @Inject
    public PoliciesNetworkingImpl(AccessTokenValidator accessTokenValidator, PoliciesApi policiesApi) {
        this.accessTokenValidator = accessTokenValidator;
        this.policiesApi = policiesApi;
    }

    @Override
    public Single<List<Restriction>> getRestrictions() {
        // This call takes no group or user, only the token, so the server works out the scope from
        // the caller.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> policiesApi.getRestrictions(token, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Single<UserPolicy> getUserPolicy(String groupId, String userId) {
        // The API already returns a single source, so its policy or error is passed through
        // unchanged.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> policiesApi.getUserPolicy(token, groupId, userId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable updateUserPolicy(String groupId, String userId, UserPolicy policy) {
        // The policy object is passed as the request body as it stands. Success is plain
        // completion with no value.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> policiesApi.updateUserPolicy(token, groupId, userId, policy, CorrelationId.get(), UserAgent.get()));
    }
}
