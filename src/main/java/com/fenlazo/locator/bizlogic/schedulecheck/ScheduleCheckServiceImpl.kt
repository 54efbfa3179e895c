/*
 * Adds the current group to each call. It reads the current group as a Maybe, then forwards the
 * group's id together with the user id to ScheduleCheckDataManager. Reads and writes behave
 * differently when no group is set.
 */
package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The schedule checks of a member of the current group; none without a current group.
 */
class ScheduleCheckServiceImpl @Inject constructor(
        val scheduleCheckDataManager: ScheduleCheckDataManager,
        val currentGroupAndUserService: CurrentGroupAndUserService) : ScheduleCheckService {

    /**
     * With no current group the data manager is not called and an empty list is emitted. For
     * example, getScheduleChecks("u1") yields [] rather than an error.
     */
    override fun getScheduleChecks(userId: String): Single<List<ScheduleCheck>> =
            currentGroupAndUserService.getCurrentGroup()
                    .flatMapSingleElement { group -> scheduleCheckDataManager.getScheduleChecks(group.id, userId) }
                    .toSingle(emptyList())

    /**
     * toSingle() turns a missing group into a NoSuchElementException. So create, update and delete
     * fail without reaching the data manager, instead of acting on no group.
     */
    override fun createScheduleCheck(userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck> =
            currentGroupAndUserService.getCurrentGroup().toSingle()
                    .flatMap { group -> scheduleCheckDataManager.createScheduleCheck(group.id, userId, scheduleCheck) }

    override fun updateScheduleCheck(userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck> =
            currentGroupAndUserService.getCurrentGroup().toSingle()
                    .flatMap { group -> scheduleCheckDataManager.updateScheduleCheck(group.id, userId, scheduleCheck) }

    override fun deleteScheduleCheck(userId: String, scheduleCheckId: String): Completable =
            currentGroupAndUserService.getCurrentGroup().toSingle()
                    .flatMapCompletable { group -> scheduleCheckDataManager.deleteScheduleCheck(group.id, userId, scheduleCheckId) }
}
