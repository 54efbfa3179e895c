package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.UserCreationService
import com.fenlazo.locator.bizlogic.user.UserDeletionService
import com.fenlazo.locator.data.manager.ManagedUsersDataManager
import com.fenlazo.ring.commons.entities.MdnSource
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser
import com.fenlazo.ring.commons.entities.User

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of UserCreationService and UserDeletionService.
 */
@Singleton
class UserCreationServiceImpl @Inject constructor(
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val dataManager: ManagedUsersDataManager)
    : UserCreationService, UserDeletionService {

    /**
     * Create user in the current group given the requested user information
     *
     *
     * WARNING: caller is responsible for ensuring that the input parameters are syntactically valid
     */
    override fun createUser(userDisplayName: String, mdnSource: MdnSource?, adult: Boolean?): Single<User> {
        // The group is looked up only on subscription. A failed lookup fails the returned Single,
        // since nothing here falls back. Leaving out mdn means the data manager's default for that
        // parameter applies.
        return currentGroupAndUserService.currentGroup.flatMapSingle { group ->
            dataManager.createUserWithMdn(group, displayName = userDisplayName, mdnSource = mdnSource, adult = adult)
        }
    }

    /**
     * Get a list of the potential users in the current group. Emits an empty list when the
     * current user is carrier agnostic or the lookup fails.
     *
     */
    override fun getPotentialMembers(): Single<List<PotentialUser>> {
        // filter yields a Maybe, and flatMapSingle on an empty Maybe signals
        // NoSuchElementException. onErrorReturnItem turns that into the empty list, but it also
        // hides every other failure, so callers cannot tell an error from having no members.
        return currentGroupAndUserService.currentGroupAndUser
                .filter { !it.user.isCarrierAgnostic }
                .flatMapSingle { dataManager.getPotentialMembersForGroup(it.group.id) }
                .onErrorReturnItem(listOf())
    }

    override fun deleteUser(userId: String): Completable {
        // Deletion is scoped to the current group's id. A failed group lookup fails the
        // Completable.
        return currentGroupAndUserService.currentGroup.flatMapCompletable { group ->
            dataManager.deleteUserAndMdns(userId, group.id)
        }
    }
}
