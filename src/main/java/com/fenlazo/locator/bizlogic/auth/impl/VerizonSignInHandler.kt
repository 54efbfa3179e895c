package com.fenlazo.locator.bizlogic.auth.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.auth.SignInHandler
import com.fenlazo.locator.data.network.pubsub.EventSubscriber
import com.fenlazo.ring.LocationStateUpdateService
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import io.reactivex.Completable
import javax.inject.Inject

/**
 * What runs once the gateway accepted the user: the overview and the role's data are synced,
 * then the family's event channels are subscribed.
 */
class VerizonSignInHandler @Inject constructor(
        private val overviewService: OverviewService,
        private val locationStateUpdateService: LocationStateUpdateService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val eventSubscriber: EventSubscriber
) : SignInHandler {

    override fun signIn(): Completable = handleSignIn()

    override fun handleSignIn(): Completable =
            overviewService.syncAllData().andThen(eventSubscriber.subscribeAll())
}
