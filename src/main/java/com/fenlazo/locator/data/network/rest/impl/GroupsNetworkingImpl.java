/*
 * Sends partial updates for a group and its members to the gateway. Each method gets an access
 * token from the validator, then flat-maps it into one GroupsApi call. The request body is a
 * one-entry map naming the single field to change, so no other field is part of the request. A
 * token error ends the Completable before any call is made.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.GroupsNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.InviteAdminApi;

import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;

import java.util.Collections;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Implements GroupsNetworking over what Dagger hands it.
 */
public class GroupsNetworkingImpl implements GroupsNetworking {
    public final AccessTokenValidator accessTokenValidator;
    public final GroupsApi groupsApi;
    public final InviteAdminApi inviteAdminApi;
    public final ConverterFactory converterFactory;
    public final IDataStore dataStore;

    @Inject
    public GroupsNetworkingImpl(AccessTokenValidator accessTokenValidator, GroupsApi groupsApi, InviteAdminApi inviteAdminApi, ConverterFactory converterFactory, IDataStore dataStore) {
        this.accessTokenValidator = accessTokenValidator;
        this.groupsApi = groupsApi;
        this.inviteAdminApi = inviteAdminApi;
        this.converterFactory = converterFactory;
        this.dataStore = dataStore;
    }

    /**
     * Example: a timezoneId of UTC gives the body {timezone=UTC}, sent through updateGroup for
     * groupId.
     */
    @Override
    public Completable updateGroupTimezone(String groupId, String timezoneId) {
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token ->
                groupsApi.updateGroup(token, groupId, Collections.singletonMap("timezone", timezoneId), CorrelationId.get(), UserAgent.get()));
    }

    /**
     * Example: role r for user u gives {role=r}, sent to updateGroupMember. The role string is not
     * checked here.
     */
    @Override
    public Completable updateMemberRole(String groupId, String userId, String role) {
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token ->
                groupsApi.updateGroupMember(token, groupId, userId, Collections.singletonMap("role", role), CorrelationId.get(), UserAgent.get()));
    }

    /**
     * Makes the same updateGroupMember call as updateMemberRole, but with the key
     * locationSharingSetting. singletonMap accepts a null value, so a null setting is passed to
     * the api as a null entry rather than failing here.
     */
    @Override
    public Completable updateMemberLocationSharing(String groupId, String userId, String setting) {
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token ->
                groupsApi.updateGroupMember(token, groupId, userId, Collections.singletonMap("locationSharingSetting", setting), CorrelationId.get(), UserAgent.get()));
    }
}
