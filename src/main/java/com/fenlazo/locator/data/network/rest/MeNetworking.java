/*
 * Fetches the signed-in user, and registers a push token or unregisters it with no token argument.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.Me;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls for the signed-in user.
 */
public interface MeNetworking {
    Single<Me> getMe();

    Completable registerPushToken(String token);

    Completable unregisterPushToken();
}
