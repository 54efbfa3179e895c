package com.fenlazo.locator.data.network.rest;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of the terms of service.
 */
public interface TosNetworking {
    /** The text of the terms with that identifier. */
    Single<String> getTerms(String identifier);

    /** Records that the signed-in user accepted the terms with that identifier. */
    Completable acceptTos(String identifier);
}
