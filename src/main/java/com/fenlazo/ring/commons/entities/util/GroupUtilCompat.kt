package com.fenlazo.ring.commons.entities.util

import com.fenlazo.locator.bizlogic.GroupAndUser
import com.fenlazo.ring.commons.entities.UserRole

/**
 * Group questions asked with the current group and user together.
 */
object GroupUtilCompat {
    /** True when the user is the group's primary parent. */
    @JvmStatic
    fun currentUserIsPrimary(groupAndUser: GroupAndUser): Boolean =
            GroupUtil.getUserRole(groupAndUser.group, groupAndUser.user.id) == UserRole.PRIMARY_PARENT
}
