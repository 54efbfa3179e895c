package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Single

/**
 * The schedule checks set for the family's members.
 */
interface ScheduleCheckDataManager {
    fun getScheduleChecks(groupId: String, userId: String): Single<List<ScheduleCheck>>
}
