package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.MdnSource;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of the members a parent adds to and removes from the family.
 */
public interface ManagedUsersNetworking {
    Single<User> createUser(String groupId, String displayName, String mdn, MdnSource mdnSource, Boolean adult);

    Completable deleteUser(String userId, String groupId, boolean releaseMdns);

    Single<List<PotentialUser>> getPotentialMembers(String groupId);
}
