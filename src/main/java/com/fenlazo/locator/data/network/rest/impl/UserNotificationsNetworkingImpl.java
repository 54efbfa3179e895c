/*
 * Fetches a user's notification count from the gateway. The call first asks AccessTokenValidator
 * for the signed-in user's token, and only when a token arrives does it call UserNotificationsApi
 * with that token and the given group and user ids.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.UserNotificationsNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;

import io.reactivex.Single;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import javax.inject.Inject;

/**
 * Implements UserNotificationsNetworking over what Dagger hands it.
 */
public class UserNotificationsNetworkingImpl implements UserNotificationsNetworking {
    /**
     * Source of the token that every request in this class needs before it can be sent.
     */
    public final AccessTokenValidator accessTokenValidator;
    public final UserNotificationsApi userNotificationsApi;
    public final ConverterFactory converterFactory;

    @Inject
    public UserNotificationsNetworkingImpl(AccessTokenValidator accessTokenValidator, UserNotificationsApi userNotificationsApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.userNotificationsApi = userNotificationsApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<Integer> getNotificationsCount(String groupId, String userId) {
        // flatMap means a token error ends the Single with that error and no request is sent;
        // CorrelationId and UserAgent are read inside the lambda, so their values come from when
        // the token arrives, not from when this method is called.
        return accessTokenValidator.getAccessTokenOrError().flatMap(token ->
                userNotificationsApi.getNotificationsCount(token, groupId, userId, CorrelationId.get(), UserAgent.get()));
    }
}
