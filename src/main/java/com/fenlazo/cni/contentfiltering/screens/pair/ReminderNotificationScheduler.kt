package com.fenlazo.cni.contentfiltering.screens.pair

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.notification.RingNotifications
import java.util.concurrent.TimeUnit

/**
 * Reminds the parent, a day after an invitation, to finish pairing the member's phone. A new
 * schedule replaces the pending one.
 */
object ReminderNotificationScheduler {
    const val TAG = "PairingReminderJob"
    const val KEY_USER_ID = "userId"
    private val DELAY = TimeUnit.DAYS.toMillis(1)

    @JvmStatic
    fun schedule(userId: String) {
        JobRequest.Builder(TAG)
                .setExact(DELAY)
                .setExtras(PersistableBundleCompat().apply { putString(KEY_USER_ID, userId) })
                .setUpdateCurrent(true)
                .build()
                .schedule()
    }
}

/** Shows the pairing reminder that [ReminderNotificationScheduler] scheduled. */
class PairingReminderJob : Job() {
    override fun onRunJob(params: Params): Result {
        val userId = params.extras.getString(ReminderNotificationScheduler.KEY_USER_ID, null) ?: return Result.FAILURE
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.pairing_reminder_channel)).build())
        manager.notify(userId.hashCode(), RingNotifications.createBuilder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.pairing_reminder_title))
                .setContentText(context.getString(R.string.pairing_reminder_text))
                .setAutoCancel(true)
                .build())
        return Result.SUCCESS
    }

    companion object {
        const val CHANNEL_ID = "pairing_reminder"
    }
}
