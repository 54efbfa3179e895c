package com.fenlazo.locator.presentation.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenlazo.locator.R

/**
 * Builders for the app's notifications, with the app's small icon and colour.
 */
object RingNotifications {

    /** A builder for the given channel with the app's icon and accent colour. */
    @JvmStatic
    fun createBuilder(context: Context, channelId: String): NotificationCompat.Builder =
            NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, R.color.ring_notification_accent))

    /** The builder PopupNotification starts from; the popup sets its own priority, defaults and texts. */
    @JvmStatic
    fun getNotificationBuilder(context: Context, channelId: String): NotificationCompat.Builder =
            createBuilder(context, channelId)
}
