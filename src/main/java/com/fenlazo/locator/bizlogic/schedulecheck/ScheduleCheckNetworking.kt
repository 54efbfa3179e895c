/*
 * Declares the remote calls for schedule checks, keyed by group id and user id.
 * ScheduleCheckDataManagerImpl forwards to it one to one, and each signature matches the
 * data-manager method of the same name.
 */
package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The gateway's schedule-check calls.
 */
interface ScheduleCheckNetworking {
    fun getScheduleChecks(groupId: String, userId: String): Single<List<ScheduleCheck>>

    fun createScheduleCheck(groupId: String, userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck>

    fun updateScheduleCheck(groupId: String, userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck>

    fun deleteScheduleCheck(groupId: String, userId: String, scheduleCheckId: String): Completable
}
