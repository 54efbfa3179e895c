/*
 * Declares the asynchronous questions about the current group and user as RxJava types: a Single
 * yields exactly one value or an error, a Maybe may also finish with no value, and a Completable
 * signals only success or failure.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * The current family group and the signed-in user, and the role and plan questions asked about them.
 */
public interface CurrentGroupAndUserService {

    Single<Boolean> isCurrentUser(String userId);

    Maybe<Group> getCurrentGroup();

    Maybe<GroupAndUser> getCurrentGroupAndUser();

    Maybe<Group> getCurrentGroupFromCache();

    Maybe<User> getCurrentUser();

    Single<Boolean> isKidsPlan();

    Single<Boolean> isKidsPlanAccount();

    Single<Boolean> hasKidsPlan();

    Completable deactivateCurrentUser();

    Single<Boolean> isKidsPlanChild(String userId);

    Maybe<Boolean> isLocationShared(String userId);

    Single<Boolean> isCurrentUserSecondaryParent();

    Single<Boolean> isSecondaryParent();

    Single<Boolean> isCurrentUserChild();

    Single<Boolean> isUserAdmin(String userId);

    Single<Boolean> isPremium();

    Single<Boolean> hasChildren();

    /**
     * Looks in the group passed in, which need not be the current one.
     */
    Single<List<User>> getChildren(Group group);

    Single<Boolean> hasManagedUsersInGroup();

    Single<List<User>> getManagedUsers(Group group);
}
