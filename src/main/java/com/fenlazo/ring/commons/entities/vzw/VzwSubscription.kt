package com.fenlazo.ring.commons.entities.vzw

/** The family's carrier plan ([id]): the lines on it. */
data class VzwSubscription @JvmOverloads constructor(val groupId: String? = null, val family: List<VzwFamilyMember> = emptyList(), val id: String? = null)
