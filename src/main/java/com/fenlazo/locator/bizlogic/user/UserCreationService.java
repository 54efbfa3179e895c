/*
 * Declares three operations, each answered through RxJava: creating a member, listing the
 * candidates who could be added, and deleting a member.
 */
package com.fenlazo.locator.bizlogic.user;

import com.fenlazo.ring.commons.entities.MdnSource;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Adds members to the current family group.
 */
public interface UserCreationService {

    /**
     * adult is a boxed Boolean, so callers can pass null.
     */
    Single<User> createUser(String userDisplayName, MdnSource mdnSource, Boolean adult);

    Single<List<PotentialUser>> getPotentialMembers();

    Completable deleteUser(String userId);
}
