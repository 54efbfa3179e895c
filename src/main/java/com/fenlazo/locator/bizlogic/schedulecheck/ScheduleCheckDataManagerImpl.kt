/*
 * Serves the data-manager contract by handing each call, with its arguments unchanged, to
 * ScheduleCheckNetworking and returning that call's Single or Completable as is. No caching, retry
 * or mapping is added here, so errors, timing and threading are whatever the networking layer
 * gives.
 */
package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The schedule checks as the gateway keeps them, through the schedule-check networking.
 */
class ScheduleCheckDataManagerImpl @Inject constructor(
        val scheduleCheckNetworking: ScheduleCheckNetworking,
        val dataStore: IDataStore) : ScheduleCheckDataManager {

    override fun getScheduleChecks(groupId: String, userId: String): Single<List<ScheduleCheck>> =
            scheduleCheckNetworking.getScheduleChecks(groupId, userId)

    override fun createScheduleCheck(groupId: String, userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck> =
            scheduleCheckNetworking.createScheduleCheck(groupId, userId, scheduleCheck)

    /**
     * The group id and user id choose whose check is updated. The check entity is passed on whole,
     * so the id it carries reaches the networking layer too.
     */
    override fun updateScheduleCheck(groupId: String, userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck> =
            scheduleCheckNetworking.updateScheduleCheck(groupId, userId, scheduleCheck)

    override fun deleteScheduleCheck(groupId: String, userId: String, scheduleCheckId: String): Completable =
            scheduleCheckNetworking.deleteScheduleCheck(groupId, userId, scheduleCheckId)
}
