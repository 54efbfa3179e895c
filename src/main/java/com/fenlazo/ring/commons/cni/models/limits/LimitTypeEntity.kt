package com.fenlazo.ring.commons.cni.models.limits

/** The kinds of usage limit. */
enum class LimitTypeEntity { DATA, TEXT, CALL }
