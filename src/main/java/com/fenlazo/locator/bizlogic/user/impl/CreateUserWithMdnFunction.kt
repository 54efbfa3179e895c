package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.MdnSource
import com.fenlazo.ring.commons.entities.User

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Function that creates a user with the given display name, MDN and MDN source in a group.
 */
class CreateUserWithMdnFunction(val service: UserCreationServiceImpl,
                                val displayName: String,
                                val mdn: String,
                                val mdnSource: MdnSource): Function<Group, Single<User>> {
    /**
     * Display name, MDN and source are fixed when this is built, so one instance can map any
     * number of groups.
     */
    override fun apply(group: Group): Single<User> {
        // Unlike the service call, this passes an explicit mdn. adult is left out, so the data manager's
        // default applies.
        return service.dataManager.createUserWithMdn(group, displayName = displayName, mdn = mdn, mdnSource = mdnSource)
    }
}
