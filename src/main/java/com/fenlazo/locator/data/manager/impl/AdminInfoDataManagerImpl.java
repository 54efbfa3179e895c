package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.entities.AdminInfo;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.query.QueryCondition;

import java.util.Collections;

import io.reactivex.Maybe;

import javax.inject.Inject;

/**
 * The contact details of a family's admin, from the stored group and users.
 */
public class AdminInfoDataManagerImpl implements AdminInfoDataManager {
    public final IDataStore dataStore;

    @Inject
    public AdminInfoDataManagerImpl(IDataStore dataStore) {
        this.dataStore = dataStore;
    }

    /** The admin of the stored group with that id (its callers pass the current group's id); empty when none. */
    @Override
    public Maybe<AdminInfo> getAdminInfo(String groupId) {
        return dataStore.findFirst(Group.class, byId(groupId))
                .flatMapIterable(Group::getMembers)
                .filter(GroupMember::getAdmin)
                .concatMap(member -> dataStore.findFirst(User.class, byId(member.getUserId())))
                .firstElement()
                .map(user -> new AdminInfo(user.getId(), user.getName(), user.getEmail(), user.getMdn()));
    }

    private static QueryCondition byId(String id) {
        return new QueryCondition.InEqualsString("id", Collections.singletonList(id));
    }
}
