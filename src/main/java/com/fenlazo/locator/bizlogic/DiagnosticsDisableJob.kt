package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.fenlazo.locator.util.LogglyHandler
import com.fenlazo.ring.common.logging.Log

/**
 * Switches diagnostics (Loggly) off once the time the user or a diagnostic push gave them is up.
 */
class DiagnosticsDisableJob : Job() {

    override fun onRunJob(params: Params): Result {
        Log.d("Diagnostics expired, disabling")
        LogglyHandler.setDiagnosticsExpirationTime(0)
        LogglyHandler.stopDiagnostics()
        return Result.SUCCESS
    }

    companion object {
        const val TAG = "DiagnosticsDisableJob"

        /** Runs the job at [expirationTime] (epoch millis), replacing any earlier schedule. */
        fun schedule(expirationTime: Long) {
            val delay = Math.max(1L, expirationTime - System.currentTimeMillis())
            JobRequest.Builder(TAG)
                    .setUpdateCurrent(true)
                    .setExact(delay)
                    .build()
                    .schedule()
        }

        fun scheduleDisable(expirationTime: Long) = schedule(expirationTime)

        fun cancel() {
            JobManager.instance().cancelAllForTag(TAG)
        }

        fun cancelDisable() = cancel()
    }
}
