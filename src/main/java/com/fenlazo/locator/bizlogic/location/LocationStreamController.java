package com.fenlazo.locator.bizlogic.location;

import io.reactivex.Single;

/**
 * Starts and stops streaming this device's location.
 */
public interface LocationStreamController {

    void start();

    void stop();

    /** Whether streaming should run now that a user is signed in. */
    Single<Boolean> onUserLoggedInSingle();
}
