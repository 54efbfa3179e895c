package com.fenlazo.locator.bizlogic.auth;

import io.reactivex.Completable;

/**
 * Signs the user out and clears what a previous session left.
 */
public interface LogoutHandler {

    Completable logout();

    Completable logOut();

    Completable clearPreviousSession();
}
