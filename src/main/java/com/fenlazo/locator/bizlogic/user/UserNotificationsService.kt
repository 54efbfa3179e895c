package com.fenlazo.locator.bizlogic.user

import io.reactivex.Flowable

/**
 * The notifications (noteworthy events) a family member has not seen yet.
 */
interface UserNotificationsService {
    /** The count, again whenever it changes. */
    fun getNotificationsCount(groupId: String, userId: String): Flowable<Int>
}
