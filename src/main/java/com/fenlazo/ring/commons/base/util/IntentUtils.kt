package com.fenlazo.ring.commons.base.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bluelinelabs.conductor.Controller

/**
 * Hands a link, an e-mail or a text to the app that takes it.
 */
object IntentUtils {

    /** Opens the URL; [onError] runs when no app can open it. */
    @JvmStatic
    fun openUrl(controller: Controller, url: String, onError: () -> Unit) {
        try {
            controller.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            onError()
        }
    }

    /** Opens an e-mail to nobody yet with the subject and text filled in. */
    @JvmStatic
    fun sendEmail(activity: Activity?, subject: String, message: String) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, subject)
                    .putExtra(Intent.EXTRA_TEXT, message))
        } catch (e: ActivityNotFoundException) {
            // No e-mail app is installed; nothing to open.
        }
    }

    /** Opens the messaging app with the text filled in, for the user to pick who gets it. */
    @JvmStatic
    fun sendSms(context: Context, subject: String, message: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(intent, subject).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
