/*
 * Schedules the companion-device worker as unique periodic work every 4 hours and cancels it by
 * that same unique name. With REPLACE, scheduling again replaces the existing request instead of
 * keeping the old schedule.
 */
package com.talvario.sdk.companion

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

internal class CompanionDeviceObserverImpl(
    private val workManager: WorkManager,
) : CompanionDeviceObserver {

    companion object {
        private const val PERIODIC_WORK_NAME = "CompanionDeviceObserver"
        private const val PERIODIC_WORK_INTERVAL = 4L
    }

    override fun scheduleObservationWork() {
        val workRequest = PeriodicWorkRequestBuilder<CompanionDeviceObserverWorker>(
            PERIODIC_WORK_INTERVAL, TimeUnit.HOURS
        ).addTag(PERIODIC_WORK_NAME).build()

        workManager.enqueueUniquePeriodicWork(
            PERIODIC_WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, workRequest
        )
    }

    override fun cancelObservationWork() {
        workManager.cancelUniqueWork(PERIODIC_WORK_NAME)
    }

}
