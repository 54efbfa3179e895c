package com.fenlazo.ring.commons.entities.vzw

/**
 * A line's role on the carrier's family plan; [value] is the name the gateway uses, and a lower
 * [rank] is the higher role.
 */
enum class VzwFamilyMemberRole(val value: String, val rank: Int) {
    PRIMARY_ADMIN("PRIMARY_ADMIN", 0),
    SECONDARY_ADMIN("SECONDARY_ADMIN", 1),
    MANAGED_USER("MANAGED_USER", 2),
    KIDS_PLAN_MANAGED_USER("KIDS_PLAN_MANAGED_USER", 3);

    val isAdmin: Boolean
        get() = this == PRIMARY_ADMIN || this == SECONDARY_ADMIN

    companion object {
        /** The role of that gateway name, or null for an unknown one. */
        @JvmStatic
        fun getByValue(value: String?): VzwFamilyMemberRole? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}

/** Whether one of the roles a line may take is a parent's. */
fun List<VzwFamilyMemberRole>?.isAdminRole(): Boolean = this?.any { it.isAdmin } == true

/** The highest of the roles a line may take (primary before secondary parent, parents before children), or null. */
fun getRole(potentialRoles: List<VzwFamilyMemberRole>?): VzwFamilyMemberRole? =
        potentialRoles?.minByOrNull { it.rank }
