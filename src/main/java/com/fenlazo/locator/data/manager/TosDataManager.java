package com.fenlazo.locator.data.manager;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The terms of service the signed-in user still has to accept, their text and accepting them.
 */
public interface TosDataManager {
    Single<String> getTerms(String identifier);

    /** Accepts the terms and loads the user again, so they are no longer pending. */
    Completable acceptTos(String identifier);

    /** The first terms still pending for the user; nothing when all are accepted. */
    Maybe<String> getFirstPendingTosIdentifier();
}
