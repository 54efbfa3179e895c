package com.fenlazo.locator.bizlogic.auth;

import io.reactivex.Completable;

/**
 * The app's part of a sign-in: what runs once the gateway accepted the user.
 */
public interface SignInHandler {

    Completable signIn();

    Completable handleSignIn();
}
