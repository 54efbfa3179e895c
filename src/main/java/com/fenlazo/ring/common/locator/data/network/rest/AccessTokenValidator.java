package com.fenlazo.ring.common.locator.data.network.rest;

import io.reactivex.Single;

/**
 * Gives a valid gateway access token, refreshing an expired one first.
 */
public interface AccessTokenValidator {
    /** The access token, or an error when the user has none (signed out) or it can't be refreshed. */
    Single<String> getAccessTokenOrError();
}
