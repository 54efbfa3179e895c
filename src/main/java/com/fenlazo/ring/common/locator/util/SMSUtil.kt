package com.fenlazo.ring.common.locator.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the device's messaging app with a text to a number, for the user to send.
 */
object SMSUtil {
    @JvmStatic
    fun composeSms(activity: Activity, number: String, message: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number)))
        if (!message.isNullOrEmpty()) {
            intent.putExtra("sms_body", message)
        }
        activity.startActivity(intent)
    }

    /** Opens the composer when there is an activity to start it from. */
    @JvmStatic
    fun try2SendSMS(activity: Activity?, number: String, message: String?) {
        activity?.let { composeSms(it, number, message) }
    }

    @JvmStatic
    fun openSmsComposer(activity: Activity, number: String, message: String?) = composeSms(activity, number, message)

    @JvmStatic
    fun sendSms(activity: Activity, number: String, message: String?) = composeSms(activity, number, message)
}
