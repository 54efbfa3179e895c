package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.Me;

import io.reactivex.Single;

/**
 * Gateway call for the signed-in user.
 */
public interface MeNetworking {
    Single<Me> getMe();
}
