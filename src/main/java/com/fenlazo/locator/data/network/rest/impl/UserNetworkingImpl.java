/*
 * Sends an updated user to the gateway behind an access token and yields the user the API returns.
 * The method waits for the validator's token Single, then calls the users API with a fresh
 * correlation id and user agent. A token failure is passed downstream without a request.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.UsersApi;

import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Makes the user calls with the signed-in user's access token.
 */
public class UserNetworkingImpl implements UserNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final IDataStore dataStore;
    public final UsersApi usersApi;
    public final ConverterFactory converterFactory;

    @Inject
    public UserNetworkingImpl(AccessTokenValidator accessTokenValidator, IDataStore dataStore, UsersApi usersApi, ConverterFactory converterFactory) {
        this.accessTokenValidator = accessTokenValidator;
        this.dataStore = dataStore;
        this.usersApi = usersApi;
        this.converterFactory = converterFactory;
    }

    @Override
    public Single<User> updateUser(User user) {
        // The id in the request is taken from user.getId(), separate from the body, so the user
        // must already carry its id. firstOrError keeps the first emitted user and makes an empty
        // response a NoSuchElementException.
        return accessTokenValidator.getAccessTokenOrError().flatMap(token -> usersApi.updateUser(token, user.getId(),
                user, CorrelationId.get(), UserAgent.get()).firstOrError());
    }
}
