package com.fenlazo.ring.common.locator.bizlogic

import io.reactivex.Completable

/**
 * Tells the backend which app version this device runs.
 */
interface AppVersionPublisherService {
    /** The client version the app reports, also sent with each sign-in. */
    val appVersion: String

    fun publishAppVersion(): Completable
}
