/*
 * Creates and deletes members of a group, and lists its potential members, through the groups API.
 * Every method gets an access token first and only then issues the request, with the ids and the
 * current correlation id and user agent. A token failure reaches the caller as the error of the
 * returned Single or Completable, and no request is made.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ManagedUsersNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.MdnSource;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.model.CreateUserRequest;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Makes the family-member calls of the groups API with the signed-in user's access token.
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

    @Override
    public Single<User> createUser(String groupId, String displayName, String mdn, MdnSource mdnSource, Boolean adult) {
        // The request is built before subscription. mdnSource is sent as its enum constant's
        // name(), or null when absent. adult is a boxed Boolean, so it may also be null and is
        // passed through unchanged.
        CreateUserRequest request = new CreateUserRequest(displayName, mdn, mdnSource != null ? mdnSource.name() : null, adult);
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> groupsApi.createUser(token, groupId, request, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Completable deleteUser(String userId, String groupId, boolean releaseMdns) {
        // The parameter order differs from the API call: this method takes userId before groupId,
        // while groupsApi.deleteUser receives groupId first. Both are Strings, so the compiler
        // would not catch a swap. releaseMdns is passed straight through.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMapCompletable(token -> groupsApi.deleteUser(token, groupId, userId, releaseMdns, CorrelationId.get(), UserAgent.get()));
    }

    @Override
    public Single<List<PotentialUser>> getPotentialMembers(String groupId) {
        // Emits whatever list the API returns, with no filtering or conversion here.
        return accessTokenValidator.getAccessTokenOrError()
                .flatMap(token -> groupsApi.getPotentialMembers(token, groupId, CorrelationId.get(), UserAgent.get()));
    }
}
