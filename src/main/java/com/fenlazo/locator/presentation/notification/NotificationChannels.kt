/*
 * Maps each kind of notification to a fixed channel id with its own importance. Every channel
 * getter sends its id, a string resource for the visible name, and an importance level through the
 * private channel() helper. The class stores no channel state itself: whether a channel exists is
 * asked of the NotificationManager on every call, so the system registry is the only shared state.
 */
package com.fenlazo.locator.presentation.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.fenlazo.locator.R
import com.fenlazo.locator.dagger.ResourceProvider
import javax.inject.Inject

/**
 * The app's notification channels. Each getter creates its channel on first use (Android 8+), so
 * a notification is never posted on a channel the system does not know.
 */
class NotificationChannels @Inject constructor(
        private val resourceProvider: ResourceProvider,
        private val notificationManager: NotificationManager) {

    /**
     * Once created, a channel stays registered with the system, so renaming one of these ids
     * leaves the old channel in place and creates a new channel the next time the new id is
     * requested.
     */
    companion object {
        const val CHANNEL_GEOFENCE = "geofence_alerts"
        const val CHANNEL_LOCATION = "location_updates"
        const val CHANNEL_SCHEDULE_CHECK = "schedule_checks"
        const val CHANNEL_DEVICE_STATUS = "device_status"
        const val CHANNEL_MESSAGES = "messages"
        const val CHANNEL_ACCOUNT = "account"
        const val CHANNEL_BACKGROUND_OPERATION = "background_operation"
        /**
         * A fixed id for the ongoing background-operation notification. Posting again with the
         * same id replaces the notification already shown instead of adding another one.
         */
        const val BACKGROUND_OPERATION_NOTIFICATION_ID = 0x4c4f43
    }

    /**
     * The geofence, location and schedule-check channels use high importance, device status,
     * messages and account use default, and background operation uses low.
     */
    fun getGeofenceChannelId(): String = channel(CHANNEL_GEOFENCE, R.string.notification_channel_geofence, NotificationManager.IMPORTANCE_HIGH)

    fun getLocationChannelId(): String = channel(CHANNEL_LOCATION, R.string.notification_channel_location, NotificationManager.IMPORTANCE_HIGH)

    fun getScheduleCheckChannelId(): String = channel(CHANNEL_SCHEDULE_CHECK, R.string.notification_channel_schedule_check, NotificationManager.IMPORTANCE_HIGH)

    fun getDeviceStatusChannelId(): String = channel(CHANNEL_DEVICE_STATUS, R.string.notification_channel_device_status, NotificationManager.IMPORTANCE_DEFAULT)

    fun getMessagesChannelId(): String = channel(CHANNEL_MESSAGES, R.string.notification_channel_messages, NotificationManager.IMPORTANCE_DEFAULT)

    fun getAccountChannelId(): String = channel(CHANNEL_ACCOUNT, R.string.notification_channel_account, NotificationManager.IMPORTANCE_DEFAULT)

    fun getBackgroundOperationChannelId(): String = channel(CHANNEL_BACKGROUND_OPERATION, R.string.notification_channel_background_operation, NotificationManager.IMPORTANCE_LOW)

    /** The id of the ongoing notification a foreground service shows while it works. */
    fun getBackgroundOperationNotificationId(): Int = BACKGROUND_OPERATION_NOTIFICATION_ID

    /**
     * For example, with getMessagesChannelId() on Android 8+: the first call finds no "messages"
     * channel, creates it with its resource name and default importance, and returns "messages";
     * later calls find it and only return the id.
     */
    private fun channel(id: String, nameRes: Int, importance: Int): String {
        // The version check comes first so that the Android 8 channel calls are never reached on
        // older releases, where the id is still returned but no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(id) == null) {
            // The name is read from resources only at creation time. Because an existing channel
            // skips this call, a later change to the name or importance in this class does not
            // reach a channel that is already registered.
            notificationManager.createNotificationChannel(NotificationChannel(id, resourceProvider.getString(nameRes), importance))
        }
        return id
    }
}
