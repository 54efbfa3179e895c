package com.fenlazo.ring.commons.cni.models.limits

/**
 * The kinds of usage limit. The limits screens switch on the ordinal: 0 call, 1 data, 2 purchase,
 * 3 text.
 */
enum class LimitTypeEntity { CALL, DATA, PURCHASE, TEXT }
