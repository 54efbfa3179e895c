/*
 * Navigation action carrying a group, a user, the kids-plan flag and whether the user's device is
 * a tablet.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.util.GroupUtil
import com.fenlazo.ring.navigator.Action

class UsageLimitsAction(args: Args) : Action<UsageLimitsAction.Args>(args) {

    /**
     * The tablet flag is worked out here by GroupUtil from the group and user id; building from
     * Args directly takes it as given.
     */
    constructor(group: Group, user: User, kidsPlan: Boolean) : this(Args(group, user, kidsPlan, GroupUtil.isUserDeviceTablet(group, user.id)))

    class Args(val group: Group, val user: User, val isKidsPlan: Boolean, val isUserDeviceTablet: Boolean) : Action.Args()
}
