package com.fenlazo.ring.common.locator.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the device's email app with a message for the user to send.
 */
object EmailUtil {
    /** [recipient] may be null: the user picks it in the email app. */
    @JvmStatic
    fun sendEmail(activity: Activity, recipient: String?, subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (recipient?.let { Uri.encode(it) } ?: "")))
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        body?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
