package com.fenlazo.locator.bizlogic.auth;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * API for supporting login/authentication.
 */
public interface AuthenticationService {
    /**
     * Authenticates the user with the given credentials.
     * @return whether authentication succeeded
     */
    Single<Boolean> authenticate(String username, String password, boolean saveAccount);

    /**
     * Logs out of the app.
     */
    Completable logout();
}
