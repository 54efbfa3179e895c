package com.fenlazo.locator.data.manager

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.MdnSource
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The members a parent adds to and removes from the family.
 */
interface ManagedUsersDataManager {
    /** Creates a member with that line (mdn), telling where the line came from. */
    fun createUserWithMdn(group: Group, displayName: String, mdn: String? = null, mdnSource: MdnSource? = null, adult: Boolean? = null): Single<User>

    fun deleteUser(userId: String, groupId: String): Completable

    /** Deletes the member and frees the lines they had. */
    fun deleteUserAndMdns(userId: String, groupId: String): Completable

    /** The people who could be added to the group (e.g. lines of the account without a member). */
    fun getPotentialMembersForGroup(groupId: String): Single<List<PotentialUser>>
}
