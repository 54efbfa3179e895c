/*
 * Takes a broadcast that carries an FCM RemoteMessage under a local action and passes the
 * message's data map to the feedback service, but only when the login-state check emits true. The
 * receiver builds its Dagger component from SdkProvisions and injects itself in init, so both
 * lateinit services are set before onReceive can run.
 */
package com.fenlazo.locator.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.ring.common.dagger.AppScope
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * Process FCM message for Apptentive.
 */
class ApptentiveFcmMessageProcessor: BroadcastReceiver() {

    @AppScope
    interface Injector {
        fun inject(processor: ApptentiveFcmMessageProcessor)
    }

    @Inject
    lateinit var loginStateService: LoginStateService
    @Inject
    lateinit var feedbackService: FeedbackService

    /**
     * A component is built for each receiver instance, so SdkProvisions.get() must already be
     * usable whenever this receiver is constructed.
     */
    private val injector: Injector = DaggerApptentiveFcmMessageProcessor_Injector.Builder().setSdkProvisions(SdkProvisions.get()).build()

    init {
        injector.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != null) {
            Log.i("Getting FCM message from action: ACTION_PUSH_MSG_RECEIVED")
            // Only this exact action string is handled, and any other non-null action is ignored
            // after the log line.
            if (intent.action == "local_FCM_PUSH_MSG_ACTION") {
                // A missing extra gives null, and the broadcast is then dropped without touching
                // either service.
                val remoteMessage: RemoteMessage? = intent.getParcelableExtra("EXTRA_REMOTE_MESSAGE")
                if (remoteMessage != null) {
                    // Only true emissions pass the filter, so the message is forwarded only while
                    // logged in.
                    loginStateService.isLoggedIn().filter { it }.subscribeBy(
                            onError = {
                                Log.e(it, "Could not handle FCM message")
                            },
                            onSuccess = {
                                feedbackService.handleMessageData(remoteMessage.data)
                            }
                    )
                }
            }
        }
    }
}
