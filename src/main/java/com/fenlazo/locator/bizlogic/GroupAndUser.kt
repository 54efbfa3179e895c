package com.fenlazo.locator.bizlogic

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User

/**
 * The current group together with the current user, as CurrentGroupAndUserService pairs them.
 */
data class GroupAndUser(val group: Group, val user: User)
