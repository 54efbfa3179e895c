package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Maybe;

/**
 * The signed-in user as a member of the family.
 */
public interface CurrentUserDataManager {
    Maybe<User> getCurrentUser();
}
