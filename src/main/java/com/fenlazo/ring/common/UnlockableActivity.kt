package com.fenlazo.ring.common

/**
 * Marks an activity that the UI timeout lock leaves alone (such as the lock screen itself).
 */
interface UnlockableActivity
