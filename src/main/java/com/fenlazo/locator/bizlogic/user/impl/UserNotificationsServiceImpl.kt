/*
 * Passes the group id and user id straight to the notifications data manager and returns its count
 * stream unchanged.
 */
package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.UserNotificationsService
import com.fenlazo.locator.data.manager.UserNotificationsDataManager
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The number of noteworthy events a member has not seen, from the user-notifications data.
 */
class UserNotificationsServiceImpl @Inject constructor(
        val userNotificationsDataManager: UserNotificationsDataManager,
        val currentGroupAndUserService: CurrentGroupAndUserService) : UserNotificationsService {

    /**
     * Errors, completion and repeated emissions are whatever the data manager's Flowable does;
     * nothing here filters or caches them.
     */
    override fun getNotificationsCount(groupId: String, userId: String): Flowable<Int> =
            userNotificationsDataManager.getNotificationsCount(groupId, userId)
}
