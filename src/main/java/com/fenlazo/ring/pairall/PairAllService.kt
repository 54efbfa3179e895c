package com.fenlazo.ring.pairall

/**
 * The pair-all feature's service, which the pair-all project provides to the app. No present file
 * calls a member of it yet.
 */
interface PairAllService
