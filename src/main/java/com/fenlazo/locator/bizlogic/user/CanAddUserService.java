package com.fenlazo.locator.bizlogic.user;

import com.fenlazo.ring.commons.entities.Group;

import io.reactivex.Single;

/**
 * Whether the family plan has room for another member.
 */
public interface CanAddUserService {

    Single<Boolean> canAddUser(Group group);

    Single<Boolean> canAddManagedUsers(Group group);

    Single<Boolean> hasUnsubscribedUser(Group group);
}
