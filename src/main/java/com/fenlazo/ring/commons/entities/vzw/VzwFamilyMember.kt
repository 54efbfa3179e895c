package com.fenlazo.ring.commons.entities.vzw

/**
 * A line on the carrier's family plan: its number, the app user on it (if any), the role it has
 * and the roles it may take.
 */
data class VzwFamilyMember(
        val userId: String?,
        val mdn: String,
        val carrierDeviceInfo: CarrierDeviceInfo?,
        var currentRole: VzwFamilyMemberRole?,
        val potentialRoles: List<VzwFamilyMemberRole> = emptyList()
)
