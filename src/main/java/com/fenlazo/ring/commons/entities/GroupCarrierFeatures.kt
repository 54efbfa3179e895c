package com.fenlazo.ring.commons.entities

/** What the family's carrier account includes: whether it has a kids plan. */
data class GroupCarrierFeatures(val kidsPlan: Boolean = false)
