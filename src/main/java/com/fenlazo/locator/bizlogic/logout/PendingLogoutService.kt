package com.fenlazo.locator.bizlogic.logout

/**
 * A sign-out that waits for the app to be in a state where it can run. The tree calls no member of it.
 */
interface PendingLogoutService
