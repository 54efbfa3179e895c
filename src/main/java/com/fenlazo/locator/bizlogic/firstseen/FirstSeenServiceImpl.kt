package com.fenlazo.locator.bizlogic.firstseen

import javax.inject.Inject

/**
 * Whether the gateway saw this account for the first time at its last sign-in, kept for the
 * running process (the app graph holds one instance).
 */
class FirstSeenServiceImpl @Inject constructor() : FirstSeenService {

    @Volatile
    private var firstSeen = false

    override fun setFirstSeen(firstSeen: Boolean) {
        this.firstSeen = firstSeen
    }

    override fun isFirstSeen(): Boolean = firstSeen
}
