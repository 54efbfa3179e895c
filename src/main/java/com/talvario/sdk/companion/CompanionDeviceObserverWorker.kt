/*
 * Runs as the periodic job and, on each run, starts or stops observing associated companion
 * devices according to the current config flag.
 */
package com.talvario.sdk.companion

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talvario.sdk.CLog
import com.talvario.sdk.InternalConfigExtensions

internal class CompanionDeviceObserverWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val compDevManager = InternalConfigExtensions.get(context).isCompanionDeviceManagerEnabled

            // Only an explicit true starts observation; false and null both stop it.
            if (compDevManager == true) {
                CLog.i(
                    "CompanionDeviceObserverWorker",
                    "doWork",
                    "Starting observation of associated companion devices"
                )
                CompanionDeviceUtility.get(context).observeAssociatedDevices()
            } else {
                CLog.i(
                    "CompanionDeviceObserverWorker",
                    "doWork",
                    "Stopping observation of associated companion devices"
                )
                CompanionDeviceUtility.get(context).stopObservingDevices()
            }

            // Both flag branches report success.
            return Result.success()

        } catch (e: Exception) {
            CLog.e("CompanionDeviceObserverWorker", "Error during recurring companion device observation", e)
        }
        // Reached only when an exception was caught and logged, so any error in reading the config
        // or in the utility call makes the run report failure.
        return Result.failure()
    }
}
