package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.UsersApi;

import javax.inject.Inject;

/**
 * Implements UserNetworking over what Dagger hands it.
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
}
