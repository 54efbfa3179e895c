package com.fenlazo.ring.navigator

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bluelinelabs.conductor.Controller
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Puts what the navigator shows into intents: controllers for a navigator activity (kept in this
 * process under a key that the intent carries), and parcelable actions for pending intents.
 */
object NavigatorIntentHelper {
    const val EXTRA_CONTROLLERS_KEY = "com.fenlazo.ring.navigator.CONTROLLERS"
    const val EXTRA_ACTION = "com.fenlazo.ring.navigator.ACTION"

    private val controllers = ConcurrentHashMap<String, List<Controller>>()

    @JvmStatic
    fun putControllers(intent: Intent, list: List<Controller>): Intent {
        val key = UUID.randomUUID().toString()
        controllers[key] = list
        return intent.putExtra(EXTRA_CONTROLLERS_KEY, key)
    }

    /** The controllers the intent carries, once; null when it carries none. */
    @JvmStatic
    fun takeControllers(intent: Intent): List<Controller>? =
            intent.getStringExtra(EXTRA_CONTROLLERS_KEY)?.let { controllers.remove(it) }

    /** A pending intent that hands [action] to Beagle's pending action listener when it fires. */
    @JvmStatic
    fun createPendingIntent(context: Context, action: ParcelableAction<*>, requestCode: Int): PendingIntent {
        val intent = Intent(context, PendingActionReceiver::class.java).putExtra(EXTRA_ACTION, action)
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
