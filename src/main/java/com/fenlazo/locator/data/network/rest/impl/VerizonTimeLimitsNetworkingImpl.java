/*
 * Runs the time-restriction list, add, update and delete calls against UsageControlsApi for one
 * user's device. Each operation first gets an access token from AccessTokenValidator. It then
 * calls the API with that token, a CorrelationId and a UserAgent, and takes the API stream's first
 * value with firstOrError. Returned restrictions are turned into TimeRestrictionEntity objects by
 * ConverterFactory together with the deviceId, while outgoing payloads go through
 * TimeLimitConverter.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Time limits networking backed by the usage controls API.
 */
public class VerizonTimeLimitsNetworkingImpl implements TimeLimitsNetworking {

    public final UsageControlsApi usageControlsApi;
    public final ConverterFactory converterFactory;
    public final TimeLimitConverter timeLimitConverter;
    public AccessTokenValidator accessTokenValidator;

    @Inject
    public VerizonTimeLimitsNetworkingImpl(AccessTokenValidator accessTokenValidator,
                                           UsageControlsApi usageControlsApi, ConverterFactory converterFactory
                                                , TimeLimitConverter timeLimitConverter) {
        this.accessTokenValidator = accessTokenValidator;
        this.usageControlsApi = usageControlsApi;
        this.converterFactory = converterFactory;
        this.timeLimitConverter = timeLimitConverter;
    }

    /**
     * Every operation starts here, so a failed token lookup ends the chain before the API is
     * invoked, since flatMap never runs its mapper on an error.
     */
    private Single<String> getToken() {
        return accessTokenValidator.getAccessTokenOrError();
    }

    @Override
    public Single<List<TimeRestrictionEntity>> getTimeRestrictions(String userId, String deviceId) {
        // The list is split into single items so each can be converted with deviceId, then
        // gathered again by toList; an empty list from the API gives an empty list, while an API
        // stream with no value fails with NoSuchElementException from firstOrError.
        return getToken()
                .flatMap(token -> usageControlsApi.vzwGetAllTimeRestrictions(userId, deviceId, token,
                        CorrelationId.get(), UserAgent.get()).firstOrError())
                .flattenAsObservable(restrictions -> restrictions)
                .map(timeRestriction -> converterFactory.toEntity(timeRestriction, deviceId))
                .toList();
    }

    @Override
    public Single<TimeRestrictionEntity> addTimeRestriction(String userId, String deviceId, TimeRestrictionEntity timelimitPayload) {
        // CorrelationId.get() and UserAgent.get() sit inside the lambda, so they are read when the
        // token arrives rather than when this method is called.
        return getToken()
                .flatMap(token -> usageControlsApi.vzwAddTimeRestriction(userId, deviceId, token,
                        timeLimitConverter.toTimeRestriction(timelimitPayload),
                        CorrelationId.get(), UserAgent.get()).firstOrError())
                .map(timeRestriction -> converterFactory.toEntity(timeRestriction, deviceId));
    }

    @Override
    public Single<TimeRestrictionEntity> updateTimeRestriction(String userId, String deviceId, String timeLimitId,
                                          TimeRestrictionEntity timelimitPayload) {
        // Here the token is the first API argument, unlike in the list and add calls, so keep this
        // argument order when editing.
        return getToken()
                .flatMap(token -> usageControlsApi.vzwUpdateTimeRestriction(token, userId, deviceId, timeLimitId,
                        timeLimitConverter.toTimeRestriction(timelimitPayload),
                        CorrelationId.get(), UserAgent.get()).firstOrError())
                .map(timeRestriction -> converterFactory.toEntity(timeRestriction, deviceId));
    }

    @Override
    public Completable deleteTimeRestriction(String userId, String deviceId, String timeLimitId) {
        // There is no response body to convert here; the result completes or fails with the API's
        // Completable.
        return getToken().flatMapCompletable(token -> usageControlsApi.vzwDeleteTimeRestriction(token, userId, deviceId, timeLimitId,
                CorrelationId.get(), UserAgent.get()));
    }
}
