/*
 * Adds a family member by sending the group's id and the given details to the gateway client, then
 * stores the user the gateway returns. Removal asks the gateway first and then deletes the stored
 * user by id. Both delete methods share one private path and differ only in the releaseMdns flag.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.ManagedUsersDataManager;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.MdnSource;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Adds and removes family members through the gateway and keeps the stored users in step.
 */
public class ManagedUsersDataManagerImpl implements ManagedUsersDataManager {
    public final ManagedUsersNetworkingImpl managedUsersNetworkingImpl;
    public final IDataStore dataStore;
    public final FolderDataManager folderDataManager;

    @Inject
    public ManagedUsersDataManagerImpl(ManagedUsersNetworkingImpl managedUsersNetworkingImpl, IDataStore dataStore, FolderDataManager folderDataManager) {
        this.managedUsersNetworkingImpl = managedUsersNetworkingImpl;
        this.dataStore = dataStore;
        this.folderDataManager = folderDataManager;
    }

    @Override
    public Single<User> createUserWithMdn(Group group, String displayName, String mdn, MdnSource mdnSource, Boolean adult) {
        // The gateway's returned user, not the passed values, is stored and emitted once the write
        // completes. A gateway failure stores nothing, and a null group throws before any Single
        // is built.
        return managedUsersNetworkingImpl.createUser(group.getId(), displayName, mdn, mdnSource, adult)
                .flatMap(user -> dataStore.createOrUpdate(user).ignoreElements().toSingleDefault(user));
    }

    @Override
    public Completable deleteUser(String userId, String groupId) {
        return delete(userId, groupId, false);
    }

    @Override
    public Completable deleteUserAndMdns(String userId, String groupId) {
        return delete(userId, groupId, true);
    }

    @Override
    public Single<List<PotentialUser>> getPotentialMembersForGroup(String groupId) {
        // Nothing is stored here; each call asks the gateway.
        return managedUsersNetworkingImpl.getPotentialMembers(groupId);
    }

    private Completable delete(String userId, String groupId, boolean releaseMdns) {
        // The local delete on the "id" field subscribes only after the gateway delete completes,
        // so a failed gateway call keeps the stored user.
        return managedUsersNetworkingImpl.deleteUser(userId, groupId, releaseMdns)
                .andThen(dataStore.delete("id", userId, User.class).ignoreElements());
    }
}
