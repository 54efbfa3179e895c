package com.fenlazo.locator.data.manager;

import io.reactivex.Completable;

/**
 * Data access of Authentication. It holds the members that the app's code calls.
 */
public interface AuthenticationDataManager {

    /** Forgets the signed-in session's tokens (a logout's last step). */
    Completable clearTokens();
}
