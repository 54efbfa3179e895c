package com.fenlazo.homenetwork.service.noop

import io.reactivex.Flowable
import javax.inject.Inject

/**
 * For an app without home-network controls: no router ever needs pairing.
 */
class NoOpIsRouterPairingNeededService @Inject constructor() : IsRouterPairingNeededService {
    override fun isRouterPairingNeeded(): Flowable<Boolean> = Flowable.just(false)
}
