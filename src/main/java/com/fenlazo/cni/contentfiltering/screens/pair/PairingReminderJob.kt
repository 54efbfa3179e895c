/*
 * Builds and posts the pairing reminder when the scheduled job runs. It uses the member id stored
 * in the job's extras and the device-status notification channel.
 */
package com.fenlazo.cni.contentfiltering.screens.pair

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import com.evernote.android.job.Job
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.notification.NotificationChannels
import com.fenlazo.locator.presentation.notification.RingNotifications

/**
 * Posts the reminder [ReminderNotificationScheduler] set: the member's device is not paired yet.
 * Tapping it opens the app.
 */
class PairingReminderJob : Job() {

    override fun onRunJob(params: Params): Result {
        // A job without the member id fails without posting anything.
        val userId = params.extras.getString(ReminderNotificationScheduler.EXTRA_USER_ID, null) ?: return Result.FAILURE
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannels(SdkProvisions.get().getResourceProvider(), manager).getDeviceStatusChannelId()
        // This may be null; the notification is then posted without a tap action.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = RingNotifications.createBuilder(context, channel)
                .setContentTitle(context.getString(R.string.cf_pairing_reminder_title))
                .setContentText(context.getString(R.string.cf_pairing_reminder_message))
                .setAutoCancel(true)
                .apply { if (open != null) setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE)) }
                .build()
        // The notification id is the hash of the member id, so a later reminder for the same
        // member replaces the earlier notification.
        manager.notify(userId.hashCode(), notification)
        return Result.SUCCESS
    }
}
