/*
 * Declares the user lookups: single users by id or phone number come back as Maybe, lists for a
 * group come back as Single, and the current group's members come back as Flowable.
 */
package com.fenlazo.locator.bizlogic.user;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Looks up users of the current family group by id, phone number (MDN) or role.
 */
public interface UserFinderService {

    /**
     * Maybe lets a lookup finish with no user instead of an error.
     */
    Maybe<User> getUser(String userId);

    Maybe<User> findUser(String userId);

    Maybe<User> getUserById(String userId);

    Observable<User> observeUser(String userId);

    Maybe<User> getUserByMdn(String mdn);

    Maybe<User> findUserByMdn(String mdn);

    Maybe<User> findUserByPhoneNumber(String phoneNumber);

    Maybe<User> getGroupMember(Group group, String userId);

    Single<List<User>> findUsers(Group group);

    Single<List<User>> findUsersInGroup(Group group);

    Single<List<User>> getUsersInGroup(Group group);

    Single<List<User>> getGroupUsers(Group group);

    Single<List<User>> findGroupMembers(Group group);

    Single<List<User>> findPairableUsers(Group group);

    Single<List<User>> findChildren(Group group);

    Single<List<User>> findChildrenInGroup(Group group);

    /**
     * This is the only lookup with no argument, so the group comes from the implementation's own
     * state.
     */
    Flowable<List<User>> findUsersInCurrentGroupStream();
}
