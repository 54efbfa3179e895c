package com.fenlazo.locator.app.listeners

/**
 * Tells whether the app runs in the background. The access-token interceptor holds one; none of
 * its callers asks it anything yet, so it has no members.
 */
interface IAppBackgroundDetector
