/*
 * Reads the signed-in user's profile, and registers or removes this device's push token, through
 * the me API. Each call fetches an access token first and makes the request only once it arrives,
 * attaching the correlation id and user agent read at that point. A token failure ends the chain
 * before any request.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.model.ClientOs;
import com.fenlazo.ring.gateway.model.PushTokenRequest;

import com.fenlazo.locator.data.converter.OverviewConverter;
import com.fenlazo.ring.commons.entities.Me;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Loads the signed-in user from the gateway, and registers this device's push token, with their
 * access token.
 */
public class MeNetworkingImpl implements MeNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final MeApi meApi;
    public final TempHackMeApi tempHackMeApi;
    public final ConverterFactory converterFactory;

    @Inject
    public MeNetworkingImpl(AccessTokenValidator accessTokenValidator, MeApi meApi, TempHackMeApi tempHackMeApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.meApi = meApi;
        this.tempHackMeApi = tempHackMeApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<Me> getMe() {
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> meApi.getMe(token, CorrelationId.get(), UserAgent.get()).firstOrError())
                .map(OverviewConverter::toEntity);
    }

    @Override
    public Completable registerPushToken(String token) {
        // The parameter token is the push token, and the lambda names the access token accessToken
        // because a lambda parameter may not reuse an enclosing parameter's name. The OS in the
        // request is fixed to ClientOs.ANDROID.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(accessToken -> meApi.registerPushToken(accessToken,
                        new PushTokenRequest(token, ClientOs.ANDROID), CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable unregisterPushToken() {
        // No push token is passed. The request carries only the access token, the correlation id
        // and the user agent.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(accessToken -> meApi.unregisterPushToken(accessToken, CorrelationId.get(), UserAgent.get()));
    }
}
