package com.fenlazo.locator.bizlogic

import io.reactivex.Flowable

/**
 * The security issues found on the family's devices.
 */
interface EndpointProtectionService {
    /** The number of open issues; with queryRemote false only what is already known is counted. */
    fun getIssuesCount(queryRemote: Boolean): Flowable<Int>
}
