package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.MdnSource
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Creates a user with the given display name and MDN in a group through the
 * data manager of [VerizonUserCreationService].
 */
internal class VerizonUserCreationServiceCreateUserWithMdn(private val service: VerizonUserCreationService,
                                                           private val displayName: String,
                                                           private val mdn: String?,
                                                           private val source: MdnSource?) : Function<Group, Single<User>> {
    /**
     * Passes mdn and source through unchanged, nulls included. No adult flag is passed here.
     */
    override fun apply(group: Group): Single<User> {
        return service.dataManager.createUserWithMdn(group, displayName, mdn, source)
    }
}
