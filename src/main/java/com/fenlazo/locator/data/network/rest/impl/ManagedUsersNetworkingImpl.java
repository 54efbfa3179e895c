package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ManagedUsersNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.GroupsApi;

import javax.inject.Inject;

/**
 * Implements ManagedUsersNetworking over what Dagger hands it.
 */
public class ManagedUsersNetworkingImpl implements ManagedUsersNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final GroupsApi groupsApi;
    public final ConverterFactory converterFactory;
    public final IDataStore dataStore;

    @Inject
    public ManagedUsersNetworkingImpl(AccessTokenValidator accessTokenValidator, GroupsApi groupsApi, ConverterFactory converterFactory, IDataStore dataStore) {
        this.accessTokenValidator = accessTokenValidator;
        this.groupsApi = groupsApi;
        this.converterFactory = converterFactory;
        this.dataStore = dataStore;
    }
}
