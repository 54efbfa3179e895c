/*
 * Firebase Messaging service. onNewToken stores the device token; onMessageReceived passes the
 * data map to handle. handle uses parse to build a PushPubnubPayload, stores it as JSON along with
 * any DoH URL, then posts a high-importance notification that opens MainActivity. Silent pushes
 * and pushes with no alert get no notification. parse and handle sit in the companion and take a
 * Context, so they do not depend on the service instance.
 */
package com.pelvatix.familybase.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import com.pelvatix.familybase.MainActivity
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.fcm.model.PushPubnubPayload
import com.pelvatix.familybase.parent.R

/**
 * Receives the backend's pushes: keeps the payload for the screens that read it, takes a new DoH
 * address, and shows every push that is not silent as a notification.
 */
class FcmMessagingService : FirebaseMessagingService() {

    /**
     * FCM calls this when it issues a new registration token; the token is kept in shared
     * preferences.
     */
    override fun onNewToken(token: String) {
        (application as BaseApplication).sharedPreferenceHelper.writeDeviceToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the data map is read; any notification section of the RemoteMessage is ignored.
        handle(this, remoteMessage.data)
    }

    companion object {
        /**
         * On Android O and later the channel is created with this id on every shown push;
         * recreating an existing channel keeps it.
         */
        const val CHANNEL_ID = "familybase_alerts"

        /** Each data value that holds JSON is read as JSON, the others as text. */
        fun parse(data: Map<String, String>): PushPubnubPayload {
            // All data values are strings; this tree rebuilds their nesting so Gson can map the
            // tree onto the payload's nested types.
            val json = JsonObject()
            for ((key, value) in data) {
                val trimmed = value.trim()
                // For example, alert = {"title":"Hi"} becomes a nested object, while a value such
                // as 5 stays the string "5". A value that starts with { but is not valid JSON
                // makes parseString throw out of parse.
                if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                    json.add(key, JsonParser.parseString(trimmed))
                } else {
                    // Plain text keeps the untrimmed value.
                    json.addProperty(key, value)
                }
            }
            // Gson ignores keys with no matching field in PushPubnubPayload.
            return Gson().fromJson(json, PushPubnubPayload::class.java)
        }

        /** Returns the id of the notification shown, or null when the push is silent. */
        fun handle(context: Context, data: Map<String, String>): Int? {
            val payload = parse(data)
            val sharedPref = (context.applicationContext as BaseApplication).sharedPreferenceHelper
            // Every push, silent ones too, replaces the stored payload, so readers see the latest
            // one.
            sharedPref.putPushPubnubPayloadString(Gson().toJson(payload))
            // This runs before the silence check, so a silent push can still deliver a new DoH
            // URL.
            payload.pcData?.data?.dohUrl?.let { sharedPref.putDOHUrl(it) }
            // The notification needs alert's title and body, so a push without an alert shows
            // nothing.
            if (payload.metaData?.isSilent == true || payload.alert == null) return null

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.notification), NotificationManager.IMPORTANCE_HIGH)
                )
            }
            // A launcher-style intent, so tapping the notification brings the app up as the home
            // screen icon would.
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainActivity::class.java)
            // FLAG_IMMUTABLE is required when targeting Android 12 and later. Request code 0 means
            // all these notifications share one PendingIntent.
            val contentIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // A header nid makes a later push with the same nid replace the earlier notification.
            // Otherwise toInt keeps the low 32 bits of the time, which may be negative.
            val id = payload.header?.nid ?: System.currentTimeMillis().toInt()
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(payload.alert.title)
                .setContentText(payload.alert.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(payload.alert.body))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build()
            manager.notify(id, notification)
            // Returns the id used, so the caller can cancel or update this notification later.
            return id
        }
    }
}
