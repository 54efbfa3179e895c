package com.fenlazo.locator.bizlogic

import io.reactivex.Flowable
import javax.inject.Inject

/**
 * This app carries no endpoint protection, so there are never issues to count.
 */
class NoOpEndpointProtectionService @Inject constructor() : EndpointProtectionService {

    override fun getIssuesCount(queryRemote: Boolean): Flowable<Int> = Flowable.just(0)
}
