package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.Me;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The signed-in user as the gateway knows them.
 */
public interface MeDataManager {
    /** The last loaded user; nothing before the first load. */
    Maybe<Me> getMe();

    /** Loads the user from the gateway and keeps it. */
    Single<Me> loadMe();

    /** Tells the gateway the push token this device gets the user's pushes with. */
    Completable registerDevice(String pushToken);

    /** Tells the gateway this device no longer gets the user's pushes. */
    Completable unregisterDevice();
}
