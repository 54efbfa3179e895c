package com.fenlazo.ring.pairall

/**
 * The pair-all feature's service, which the pair-all project provides to the app.
 */
interface PairAllService {
    /** Whether the family has a child whose device is not paired yet (so pairing them all is offered). */
    val arePairableChildrenPresentObservable: io.reactivex.Single<Boolean>
}
