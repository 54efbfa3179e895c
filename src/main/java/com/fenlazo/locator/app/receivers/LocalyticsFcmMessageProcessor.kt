/*
 * Takes a broadcast that carries an FCM RemoteMessage under a local action and passes its data map
 * to the external analytics service, but only when the login-state check emits true. Injection is
 * deferred: the Dagger component is built and applied inside onReceive, only after a message has
 * been found.
 */
package com.fenlazo.locator.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage
import com.fenlazo.locator.analytics.ExternalAnalyticsService
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.ring.common.dagger.AppScope
import com.fenlazo.ring.common.logging.Log

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class LocalyticsFcmMessageProcessor : BroadcastReceiver() {

    @AppScope
    interface Injector {
        fun inject(processor: LocalyticsFcmMessageProcessor)
    }

    /**
     * Both lateinit fields stay unset until onReceive reaches inject, and reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginStateService: LoginStateService
    @Inject
    lateinit var localyticsService: ExternalAnalyticsService

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != null) {
            if (intent.action == "local_FCM_PUSH_MSG_ACTION") {
                Log.i("Getting FCM message from action: ACTION_PUSH_MSG_RECEIVED")
                val remoteMessage: RemoteMessage? = intent.getParcelableExtra("EXTRA_REMOTE_MESSAGE")
                if (remoteMessage != null) {
                    // A new component is built for every matching message, so SdkProvisions.get()
                    // must be usable by the time a broadcast arrives.
                    val injector: Injector = DaggerLocalyticsFcmMessageProcessor_Injector.Builder().setSdkProvisions(SdkProvisions.get()).build()
                    // This must run before loginStateService is used on the next line, or the
                    // lateinit access fails.
                    injector.inject(this)
                    // Only a true result reaches onSuccess, so the message is forwarded once per
                    // logged-in check.
                    loginStateService.isLoggedIn().filter { it }.subscribeBy(
                            onError = {
                                Log.e(it, "Could not handle FCM message")
                            },
                            onSuccess = {
                                localyticsService.handlePushMessage(remoteMessage.data)
                            }
                    )
                }
            }
        }
    }
}
