package com.fenlazo.ring.commons.entities

/**
 * Flags the gateway sets for the signed-in user that change how the app behaves.
 */
data class MeBehaviorFlags(val useTwoStepPairingFlow: Boolean = false)
