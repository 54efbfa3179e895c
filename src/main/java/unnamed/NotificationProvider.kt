/*
 * Builds an ongoing notification from NotificationSettings. On Android 8 and later it first makes
 * sure the notification's channel exists.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dratetec.mobilesdk.sensorengine.internal.recording.NotificationSettings

/**
 * Builds the recording service's foreground notification (com.dratetec.mobilesdk).
 */
class NotificationProvider(private val context: Context, private val settings: NotificationSettings) {
    fun notificationBuilder(): NotificationCompat.Builder {
        // Channels exist only from API 26. Creating one with an id that is already registered does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(settings.channelId, settings.title, NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Ongoing keeps the user from swiping the notification away while recording runs.
        return NotificationCompat.Builder(context, settings.channelId)
            .setContentTitle(settings.title)
            .setSmallIcon(settings.smallIcon)
            .setOngoing(true)
    }
}
