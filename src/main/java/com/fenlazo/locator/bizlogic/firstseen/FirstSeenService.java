package com.fenlazo.locator.bizlogic.firstseen;

/**
 * Keeps whether the gateway saw the signed-in user for the first time.
 */
public interface FirstSeenService {

    void setFirstSeen(boolean firstSeen);

    boolean isFirstSeen();
}
