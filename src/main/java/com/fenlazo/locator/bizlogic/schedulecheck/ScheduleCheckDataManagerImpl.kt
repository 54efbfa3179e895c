package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.commons.entities.ScheduleCheck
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
}
