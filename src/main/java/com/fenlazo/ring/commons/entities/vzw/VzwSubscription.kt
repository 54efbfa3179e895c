package com.fenlazo.ring.commons.entities.vzw

/** The family's carrier plan: the lines on it. */
data class VzwSubscription(val groupId: String? = null, val family: List<VzwFamilyMember> = emptyList())
