package com.fenlazo.locator.bizlogic.user;

import io.reactivex.Completable;

/**
 * Removes a member from the family and from the plan.
 */
public interface UserDeletionService {

    Completable deleteUser(String userId);
}
