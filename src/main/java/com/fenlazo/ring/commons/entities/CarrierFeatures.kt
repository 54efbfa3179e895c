package com.fenlazo.ring.commons.entities

/** What a member's carrier line includes: whether it is a kids-plan child's line. */
data class CarrierFeatures(val kidsPlanChild: Boolean = false)
