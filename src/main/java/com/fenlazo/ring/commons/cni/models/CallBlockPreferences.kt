package com.fenlazo.ring.commons.cni.models

/**
 * Which incoming calls a child's phone blocks: unknown numbers, restricted (hidden) numbers.
 */
data class CallBlockPreferences(val blockUnknownCalls: Boolean, val blockRestrictedCalls: Boolean)
