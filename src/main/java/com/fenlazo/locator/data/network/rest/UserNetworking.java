package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Single;

/**
 * Gateway calls of the family's users.
 */
public interface UserNetworking {
    /** Sends the changed user; answers the user as the gateway now holds it. */
    Single<User> updateUser(User user);
}
