package com.fenlazo.ring.commons.entities.util

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.UserRole

/**
 * Questions about one user's membership of a group.
 */
object GroupUtil {
    /** The user's role in the group, or null when the user is not a member. */
    @JvmStatic
    fun getUserRole(group: Group, userId: String?): UserRole? = group.getGroupMember(userId)?.role

    @JvmStatic
    fun isAdmin(group: Group, userId: String?): Boolean = getUserRole(group, userId)?.isAdmin == true

    @JvmStatic
    fun isSecondaryParent(group: Group, userId: String?): Boolean = getUserRole(group, userId) == UserRole.SECONDARY_PARENT

    @JvmStatic
    fun isUserDeviceTablet(group: Group, userId: String?): Boolean = group.getGroupMember(userId)?.isTablet == true
}
