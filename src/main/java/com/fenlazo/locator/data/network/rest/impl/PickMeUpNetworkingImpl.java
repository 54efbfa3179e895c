/*
 * Reads a group's pickup records and sends a new status for one pickup, each behind an access
 * token. Each method waits for the validator's token Single and only then issues the gateway
 * request with a fresh correlation id and user agent. If the token step fails, that error is
 * passed on and the request is never made.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.PickupRecord;
import com.fenlazo.ring.commons.entities.PickupStatus;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.PickMeUpApi;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Implements PickMeUpNetworking over what Dagger hands it.
 */
public class PickMeUpNetworkingImpl implements PickMeUpNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final PickMeUpApi pickMeUpApi;
    public final ConverterFactory converterFactory;

    @Inject
    public PickMeUpNetworkingImpl(AccessTokenValidator accessTokenValidator, PickMeUpApi pickMeUpApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.pickMeUpApi = pickMeUpApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<List<PickupRecord>> getPickups(String groupId) {
        // Single.flatMap needs a single source, so the API's result is used as it comes, without
        // firstOrError. Its list, or its error, becomes this method's result.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> pickMeUpApi.getPickups(token, groupId, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable updatePickupStatus(String pickupId, PickupStatus status, boolean shareLocation) {
        // The status is sent as its enum constant name via name(), so renaming a PickupStatus
        // constant changes the value the server receives. A null status throws
        // NullPointerException inside the lambda, which RxJava delivers as the Completable's
        // error.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> pickMeUpApi.updatePickupStatus(token, pickupId, status.name(), shareLocation,
                        CorrelationId.get(), UserAgent.get()));
    }
}
