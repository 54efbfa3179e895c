/*
 * Creates and deletes managed users in the current group. Each call first resolves the group from
 * CurrentGroupAndUserService, then hands the group or its id to ManagedUsersDataManager. Being a
 * singleton, it shares one data manager across callers. Potential members are not supported, so
 * that list is always empty.
 */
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

@Singleton
class VerizonUserCreationService @Inject constructor(private val currentGroupAndUserService: CurrentGroupAndUserService,
                                                     internal val dataManager: ManagedUsersDataManager) : UserCreationService, UserDeletionService {
    /**
     * mdnSource and adult pass through to the data manager unchanged, null included; with no
     * current group, flatMapSingle on the Maybe fails instead of creating a user.
     */
    override fun createUser(userDisplayName: String, mdnSource: MdnSource?, adult: Boolean?): Single<User> {
        return currentGroupAndUserService
                .currentGroup
                .flatMapSingle { group ->
                    dataManager.createUserWithMdn(group, userDisplayName, mdnSource = mdnSource, adult = adult)
                }

    }

    override fun getPotentialMembers(): Single<List<PotentialUser>> {
        //verizon implementation does not support potential user fetch.
        return Single.just(listOf())
    }

    /**
     * With no current group, flatMapCompletable just completes, so nothing is deleted and no error
     * is raised.
     */
    override fun deleteUser(userId: String): Completable {
        return currentGroupAndUserService
                .currentGroup
                .flatMapCompletable { group -> dataManager.deleteUser(userId, group.id) }
    }

}
