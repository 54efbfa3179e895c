package com.fenlazo.cni.contentfiltering.screens.pair

import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.fenlazo.ring.common.logging.Log
import java.util.concurrent.TimeUnit

/**
 * Reminds the parent, a day after a pairing invitation went out, to finish pairing the member's
 * device ([PairingReminderJob] posts the notification). A new invitation for the same member moves
 * the reminder.
 */
object ReminderNotificationScheduler {

    const val TAG = "PairingReminderJob"
    const val EXTRA_USER_ID = "USER_ID"
    val REMIND_AFTER_MS = TimeUnit.DAYS.toMillis(1)

    @JvmStatic
    fun schedule(userId: String) {
        try {
            cancel(userId)
            JobRequest.Builder(TAG)
                    .setExact(REMIND_AFTER_MS)
                    .setExtras(PersistableBundleCompat().apply { putString(EXTRA_USER_ID, userId) })
                    .build()
                    .schedule()
        } catch (e: IllegalStateException) {
            // the job manager is created by the app's start; without it no reminder can be set
            Log.e(e, "Could not schedule the pairing reminder")
        }
    }

    @JvmStatic
    fun cancel(userId: String) {
        JobManager.instance().getAllJobRequestsForTag(TAG)
                .filter { it.extras.getString(EXTRA_USER_ID, null) == userId }
                .forEach { JobManager.instance().cancel(it.jobId) }
    }
}
