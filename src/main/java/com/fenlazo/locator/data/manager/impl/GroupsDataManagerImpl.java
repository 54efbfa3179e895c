/*
 * Sends group changes (a group's timezone, or a member's role or location-sharing setting) to
 * GroupsNetworking and returns each call's Completable as is.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.GroupsDataManager;
import com.fenlazo.locator.data.network.rest.GroupsNetworking;
import com.fenlazo.locator.data.stores.GroupsStore;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Implements GroupsDataManager over what Dagger hands it.
 */
public class GroupsDataManagerImpl implements GroupsDataManager {
    public final GroupsNetworking groupsNetworking;
    public final GroupsStore groupsStore;

    @Inject
    public GroupsDataManagerImpl(GroupsNetworking groupsNetworking, GroupsStore groupsStore) {
        this.groupsNetworking = groupsNetworking;
        this.groupsStore = groupsStore;
    }

    @Override
    public Completable updateGroupTimezone(String groupId, String timezoneId) {
        // timezoneId is passed on unchanged, with no check of its form here.
        return groupsNetworking.updateGroupTimezone(groupId, timezoneId);
    }

    @Override
    public Completable updateMemberRole(String groupId, String userId, String role) {
        // role, and setting below, are plain strings at this level. Which values are accepted is
        // left to the networking layer, and a rejection surfaces as the Completable's error.
        return groupsNetworking.updateMemberRole(groupId, userId, role);
    }

    @Override
    public Completable updateMemberLocationSharing(String groupId, String userId, String setting) {
        return groupsNetworking.updateMemberLocationSharing(groupId, userId, setting);
    }
}
