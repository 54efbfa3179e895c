/*
 * Keeps location updates running as a foreground service. onCreate and onDestroy record whether it
 * runs, both in the companion flag and through the shared preference helper. onStartCommand stops
 * the service when its action asks for it. On Android O and later it builds a minimum-importance
 * channel and an ongoing notification that opens LocationHomeActivity, and promotes the service to
 * foreground with it. It then asks LocationUtils for location updates and returns START_STICKY, so
 * the system may restart it later with a null intent.
 */
package com.pelvatix.familybase.locations.foregroundService

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.locations.locationservice.locationUtils.LocationUtils
import com.pelvatix.familybase.locations.mainEntry.LocationHomeActivity
import com.pelvatix.familybase.parent.R


class SampleForegroundService : LifecycleService() {

    /**
     * Fetched on the first start command that reaches the notification code and reused on later
     * ones.
     */
    var notificationManager: NotificationManager? = null
    var sharedPreferenceHelper: SharedPreferenceHelper? = null
    var icon: Bitmap? = null

    /**
     * isRunning is null until the first onCreate in this process, then true until onDestroy sets
     * it to false.
     */
    companion object {
        var isRunning: Boolean? = null
    }

    override fun onCreate() {
        super.onCreate()
        // The cast needs the app's Application to be a BaseApplication, or onCreate throws
        // ClassCastException.
        sharedPreferenceHelper = (application as BaseApplication).sharedPreferenceHelper
        isRunning = true
        sharedPreferenceHelper?.saveForegroundServiceStatus(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        sharedPreferenceHelper?.saveForegroundServiceStatus(false)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // The action is compared ignoring case; a null intent, as after a sticky restart, or a
        // missing action skips this branch.
        if (intent?.action != null && intent.action.equals(
                "com.pelvatix.familybase.locations.foregroundService.stopforeground", ignoreCase = true
            )
        ) {
            stopForeground(true)
            stopSelf()
        }

        // Notification channels exist only from O on, so below that no notification is built and
        // the service is not made foreground, though location updates are still requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationIntent = Intent(this, LocationHomeActivity::class.java)

            // From Android S a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
            // there and 0 before it; request code 0 makes every start resolve to the same
            // PendingIntent.
            val pendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(this, 0, notificationIntent, 0)
                }

            if (notificationManager == null) {
                notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

            // The group and channel are created on every start; creating them again with the same
            // ids keeps one entry each rather than adding more.
            val groupId = "chats_group"
            val groupName: CharSequence = "Chats"
            notificationManager?.createNotificationChannelGroup(
                NotificationChannelGroup(
                    groupId, groupName
                )
            )

            val channelId = "service_channel"
            val channelName: CharSequence = "Service Notifications"
            // Minimum importance and secret lock-screen visibility keep this ongoing notification
            // quiet, low in the shade and hidden on the lock screen.
            val importance = NotificationManager.IMPORTANCE_MIN
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(false)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            notificationManager?.createNotificationChannel(
                notificationChannel
            )

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            val iconRes: Int
            if ("com.pelvatix.familybase.parent".contains("companion", true)) {
                iconRes = R.drawable.ic_notification_child
            } else {
                iconRes = com.pelvatix.familybase.vpn.R.drawable.ic_notification_parent
            }
            icon = BitmapFactory.decodeResource(resources, iconRes)

            val tickerText: CharSequence =
                resources.getString(com.talvario.sdk.cms.R.string.app_name) + " service is running"
            notificationBuilder.setContentTitle(tickerText.toString())
            val ticker = resources.getString(com.talvario.sdk.cms.R.string.app_name) + "service is running"
            notificationBuilder.setTicker(ticker)
            notificationBuilder.setContentText("Touch to open")
            notificationBuilder.setSmallIcon(iconRes)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
            notificationBuilder.setWhen(0)
            notificationBuilder.setColor(Color.BLACK)
            // Later posts of the same notification do not alert again, and ongoing stops the user
            // from swiping it away.
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setOngoing(true)
            // The decoded icon is scaled to 128 by 128 without filtering for the large icon, and
            // the large icon is skipped when decodeResource returned null.
            var scaledBitmap128 = icon
            if (scaledBitmap128 != null) {
                scaledBitmap128 = Bitmap.createScaledBitmap(scaledBitmap128, 128, 128, false)
                notificationBuilder.setLargeIcon(scaledBitmap128)
            }

            notificationBuilder.setColor(resources.getColor(com.pelvatix.familybase.vpn.R.color.purple_200))


            val notification = notificationBuilder.build()

            startForeground(
                NOTIFICATION_ID, notification
            )
        }

        // Requested on every start command at any API level, after the foreground notification
        // when there is one.
        LocationUtils.requestLocationUpdates(
            this@SampleForegroundService, false
        )

        intent?.getStringExtra("USER_ROLE")


        isRunning == true

        // Asks the system to recreate the service after it is killed, which is why the intent is
        // handled as nullable above.
        return START_STICKY
    }


    /**
     * A fixed id, so each startForeground call replaces the same notification instead of posting
     * another.
     */
    val NOTIFICATION_ID = 123

}
