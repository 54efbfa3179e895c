package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.User;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The users of the signed-in user's family.
 */
public interface UserDataManager {
    Single<List<User>> getUsers();

    /** The stored users with those ids, in no particular order; unknown ids are skipped. */
    Single<List<User>> getUsersByIds(List<String> ids);

    /** Sends the changed user to the gateway and stores what it answers. */
    Completable updateUser(User user);
}
