/*
 * Builds and posts one notification per call on a single channel, with a tap that opens the given
 * intent. The notification id comes from the title's hash code, so a later call with the same
 * title replaces the earlier notification instead of adding another.
 */
package com.pelvatix.familybase.locations.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pelvatix.familybase.parent.R

/**
 * Posts the location module's own notifications; a tap opens the given intent.
 */
class NotificationHelper(private val context: Context) {
    fun show(title: String, text: String, intent: Intent, ongoing: Boolean) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel that already exists leaves it unchanged, so this runs on every
            // call; channels exist only from Android O.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Location", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val pendingIntent = PendingIntent.getActivity(context, title.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_parent)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setOngoing(ongoing)
            .setAutoCancel(!ongoing)
            .build()
        // Same id as the PendingIntent's request code: two calls titled "Pick-up" share one slot,
        // and the second replaces the first.
        manager.notify(title.hashCode(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "location_channel"
    }
}
