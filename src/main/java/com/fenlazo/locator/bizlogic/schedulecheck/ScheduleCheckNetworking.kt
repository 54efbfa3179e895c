package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Single

/**
 * The gateway's schedule-check calls.
 */
interface ScheduleCheckNetworking {
    fun getScheduleChecks(groupId: String, userId: String): Single<List<ScheduleCheck>>
}
