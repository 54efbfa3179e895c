package com.fenlazo.ring.common.locator.bizlogic

import io.reactivex.Completable

/**
 * Tells the backend which app version this device runs.
 */
interface AppVersionPublisherService {
    fun publishAppVersion(): Completable
}
