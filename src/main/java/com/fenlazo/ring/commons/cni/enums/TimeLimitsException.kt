package com.fenlazo.ring.commons.cni.enums

/** Why saving a time restriction failed. */
enum class TimeLimitsException { GENERIC_ERROR, DUPLICATE_RESTRICTION, DUPLICATE_NAME, LIMITS_REACHED }
