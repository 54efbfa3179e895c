/*
 * Declares schedule-check operations for one user with no group id. The group is left for the
 * implementation to resolve, and ScheduleCheckServiceImpl fills it from the current group.
 */
package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The schedule checks (arrive-by alerts) set up for a family member.
 */
interface ScheduleCheckService {
    fun getScheduleChecks(userId: String): Single<List<ScheduleCheck>>

    fun createScheduleCheck(userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck>

    fun updateScheduleCheck(userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck>

    fun deleteScheduleCheck(userId: String, scheduleCheckId: String): Completable
}
