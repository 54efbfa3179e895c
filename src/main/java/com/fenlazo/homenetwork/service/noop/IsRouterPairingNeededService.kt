package com.fenlazo.homenetwork.service.noop

import io.reactivex.Flowable

/**
 * Whether the family's home router still has to be paired before home-network controls work.
 */
interface IsRouterPairingNeededService {
    fun isRouterPairingNeeded(): Flowable<Boolean>
}
