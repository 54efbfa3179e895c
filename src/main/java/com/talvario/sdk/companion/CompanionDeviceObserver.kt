/*
 * Hands out one process-wide observer that schedules or cancels the recurring companion-device
 * check; the first call builds it around that context's WorkManager, and later calls reuse it.
 */
package com.talvario.sdk.companion

import android.content.Context
import androidx.work.WorkManager

internal interface CompanionDeviceObserver {

    fun scheduleObservationWork()

    fun cancelObservationWork()

    companion object {

        private var observer: CompanionDeviceObserver? = null


        @JvmStatic
        fun get(context: Context): CompanionDeviceObserver {
            if (observer == null) {
                val workManager = WorkManager.getInstance(context)
                observer = CompanionDeviceObserverImpl(workManager)
            }

            return observer!!
        }
    }
}
