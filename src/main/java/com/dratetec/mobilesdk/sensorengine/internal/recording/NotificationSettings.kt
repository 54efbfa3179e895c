package com.dratetec.mobilesdk.sensorengine.internal.recording

/**
 * The foreground notification the recording service shows.
 */
data class NotificationSettings(
    val notificationId: Int,
    val channelId: String,
    val title: String,
    val smallIcon: Int
)
