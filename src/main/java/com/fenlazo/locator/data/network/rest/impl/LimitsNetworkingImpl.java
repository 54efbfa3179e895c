/*
 * Reads and writes one user's usage limits within a group through the usage-controls API. Each
 * method first gets an access token from the validator. Only after that succeeds does it make the
 * request, passing the token, the ids, and the values CorrelationId.get() and UserAgent.get()
 * return at that moment. If the token lookup fails, no request is sent and the caller receives
 * that error instead.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.LimitsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Makes the usage-limit calls of the usage-controls API with the signed-in user's access token.
 */
public class LimitsNetworkingImpl implements LimitsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final UsageControlsApi usageControlsApi;
    public final LimitConverter limitConverter;

    @Inject
    public LimitsNetworkingImpl(AccessTokenValidator accessTokenValidator, UsageControlsApi usageControlsApi, LimitConverter limitConverter) {
        this.accessTokenValidator = accessTokenValidator;
        this.usageControlsApi = usageControlsApi;
        this.limitConverter = limitConverter;
    }

    @Override
    public Single<List<LimitEntity>> getLimits(String groupId, String userId) {
        // The API call sits inside flatMap, so it runs only when the token Single succeeds.
        // Whatever list the API emits is passed on unchanged.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> usageControlsApi.getLimits(token, groupId, userId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable setLimit(String groupId, String userId, LimitEntity limit) {
        // The API receives both the type converted by limitTypeConverter and the whole limit. The
        // conversion runs inside the lambda, so a null limit or a failing conversion becomes the
        // Completable's error rather than an exception thrown from setLimit.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> usageControlsApi.setLimit(token, groupId, userId,
                        limitConverter.limitTypeConverter.fromEntity(limit.getType()), limit, CorrelationId.get(), UserAgent.get()));
    }
}
