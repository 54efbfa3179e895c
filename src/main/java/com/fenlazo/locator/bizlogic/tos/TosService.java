package com.fenlazo.locator.bizlogic.tos;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Terms of service: the text of a pending version and accepting it.
 */
public interface TosService {

    Single<String> getTerms(String identifier);

    Completable acceptTos(String identifier);

    Maybe<String> getFirstPendingTosIdentifier();
}
