/*
 * Returns Rx transformers that wait for the upstream user list and then look up the current user's
 * id. They keep users who are active and listed in the group, and sort the rest by three keys.
 */
package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import io.reactivex.SingleTransformer
import javax.inject.Inject

/**
 * The users the dashboard shows: the group's active members, the signed-in user first, then the
 * parents, then the children, each by name.
 */
class FilterSortUserServiceImpl @Inject constructor(
        val currentGroupAndUserService: CurrentGroupAndUserService) : FilterSortUserService {

    /**
     * The keys sort false before true, so the current user leads, then admins, then everyone else,
     * with ties broken by lowercased name: admin Ann, bob and current Cal become Cal, Ann, bob.
     * defaultIfEmpty stops toSingle from failing when there is no current user.
     */
    override fun filterAndSort(group: Group): SingleTransformer<List<User>, List<User>> = SingleTransformer { upstream ->
        upstream.flatMap { users ->
            currentGroupAndUserService.getCurrentUser().map { it.id }.defaultIfEmpty("").toSingle().map { currentUserId ->
                users.filter { it.isActive && group.getGroupMember(it.id) != null }
                        .sortedWith(compareBy<User>(
                                { it.id != currentUserId },
                                { group.getGroupMember(it.id)?.role?.isAdmin != true },
                                { it.displayName.lowercase() }))
            }
        }
    }

    override fun filterSortTransformer(group: Group): SingleTransformer<List<User>, List<User>> = filterAndSort(group)
}
