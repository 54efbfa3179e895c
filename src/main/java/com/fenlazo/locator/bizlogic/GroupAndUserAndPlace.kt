package com.fenlazo.locator.bizlogic

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.User

/**
 * The current group and user together with the place being edited.
 */
data class GroupAndUserAndPlace(val group: Group, val user: User, val place: Place) {
    constructor(groupAndUser: GroupAndUser, place: Place) : this(groupAndUser.group, groupAndUser.user, place)
}
