package com.fenlazo.locator.bizlogic.auth;

import io.reactivex.a0;
import io.reactivex.b;

/**
 * API for supporting login/authentication.
 */
public interface AuthenticationService {
    /**
     * Authenticates the user with the given credentials.
     * @return whether authentication succeeded
     */
    a0<Boolean> authenticate(String username, String password, boolean saveAccount);

    /**
     * Logs out of the app.
     */
    b logout();
}
