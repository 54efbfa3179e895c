/*
 * Handles diagnostic push messages: a message whose mediatype is the diagnostic v1 type has its
 * event field parsed into a DiagnosticMessage, logged with identifiers masked, and dispatched on
 * its command string. For ping and loggly:info a reply DiagnosticMessage is built for the current
 * group and published through EventPublisher. The other loggly commands change LogglyHandler
 * settings and registration and schedule or cancel DiagnosticsDisableJob, while geofence:reset
 * calls the geofence publisher. Messages of any other mediatype are ignored without logging.
 */
package com.fenlazo.locator.android.services.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.DiagnosticsDisableJob
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.data.dto.v1.DiagnosticMessage
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.locator.util.LogglyHandler
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.json.Json
import com.avast.android.logging.Alf
import io.reactivex.Observable
import org.joda.time.DateTime
import java.util.Date
import javax.inject.Inject

class DiagnosticHandler @Inject constructor(val geofencePublisherService: GeofencePublisherService,
                                            val eventPublisher: EventPublisher,
                                            val currentGroupAndUserService: CurrentGroupAndUserService) {

    val gson: Gson = Json.gson

    /**
     * Handles messages of type application/vnd.ll.ring.diagnostic_msg.v1+json
     */
    fun handleMessage(context: Context, message: RemoteMessage) {
        if (message.data["mediatype"] == "application/vnd.ll.ring.diagnostic_msg.v1+json") {
            // The event payload is a JSON string inside the data map, parsed with the shared
            // Json.gson instance.
            val msg = gson.fromJson(message.data["event"], DiagnosticMessage::class.java)

            // The real userId is kept so it can be put back after logging; the groupId is not
            // kept, because replies take their group id from the current group instead.
            val userId = msg.userId

            // mask the identifiers with placeholders before the message is logged
            msg.setUserId("XXX")
            msg.setGroupId("XXX")

            Log.i("diagnostic: %s", msg)

            // Restored so the replies built below carry the sender's user id rather than the
            // placeholder.
            msg.setUserId(userId)

            // ping, respond with pong
            when (msg.command) {
                "ping" ->
                    currentGroupAndUserService.currentGroup
                            .flatMapObservable { group -> DiagnosticMessage().let {
                                // The reply id ties the response to the request, e.g. a request
                                // with id 42 gets PING_response_to_42.
                                it.setId("PING_response_to_${msg.id}")
                                it.setUserId(msg.userId)
                                it.setGroupId(group.id)
                                it.response = "pong"

                                // The publish result becomes the emitted value of
                                // flatMapObservable, and the subscriber logs it as the success
                                // flag.
                                eventPublisher.publish(group, it)
                            }}
                            .subscribe { success -> Log.i("ping publish success? $success") }

                "geofence:reset" -> geofencePublisherService.reset().subscribe({}, { Log.w(it, "Geofence reset failed") })

                "loggly:info" -> {
                    // The report string is built only after prepareInfo has returned.
                    LogglyHandler.prepareInfo()
                    // The multiline template is trimmed and its newlines replaced, giving one line
                    // such as "loggers: [...], isEnabled: true, isDiagnosticsEnabled: true,
                    // expires: ..., userId: ..."; after loggly:disable the expiration is 0, so
                    // expires shows the epoch date.
                    val result = """
                        loggers: ${Alf.loggers()}
                        isEnabled: ${LogglyHandler.settings.isEnabled}
                        isDiagnosticsEnabled: ${LogglyHandler.settings.isDiagnosticsEnabled}
                        expires: ${Date(LogglyHandler.settings.diagnosticsExpirationTime)}
                        userId: ${LogglyHandler.settings.userId}
                      """
                            .trimIndent()
                            .replace("\n", ", ")

                    currentGroupAndUserService.currentGroup
                            .flatMapObservable { group -> DiagnosticMessage().let {
                                it.setId("LOGGLY_INFO_response_to_${msg.id}")
                                it.setUserId(msg.userId)
                                it.setGroupId(group.id)
                                it.response = result

                                eventPublisher.publish(group, it)
                            }}
                            .subscribe { success -> Log.i("loggly info publish success? $success") }
                }

                "loggly:register" ->
                    LogglyHandler.register(context)

                "loggly:unregister" ->
                    LogglyHandler.unregister()

                "loggly:enable" -> {
                    Log.d("enabling Loggly for 24 hours")
                    // Epoch milliseconds 24 hours from now; the same value goes into settings and
                    // to the disable job, so both name the same end time.
                    val expirationTime = DateTime.now().plusHours(24).millis
                    LogglyHandler.settings.diagnosticsExpirationTime = expirationTime
                    LogglyHandler.register(context)
                    // setup disabling
                    DiagnosticsDisableJob.scheduleDisable(expirationTime)
                }

                "loggly:disable" -> {
                    // Zero clears the expiration stored by loggly:enable, and the pending disable
                    // job is cancelled because there is nothing left to expire.
                    LogglyHandler.settings.diagnosticsExpirationTime = 0
                    LogglyHandler.unregister()
                    DiagnosticsDisableJob.cancelDisable()
                }

                "test:ANR" -> causeANR()

                else -> Log.e("unknown diagnostic command %s", msg.command)
            }
        }
    }

    companion object {
        /**
         * causes ANR, used for diagnostic testing only
         */
        fun causeANR() {
            // Emits once on the main thread, and the subscriber then sleeps for Long.MAX_VALUE
            // milliseconds, so the main thread stays blocked and the system reports the app as not
            // responding.
            Observable.just(0)
                    .subscribeOn(Rx2Schedulers.mainThread())
                    .observeOn(Rx2Schedulers.mainThread())
                    .subscribe {
                        // An interrupt ends the sleep and is swallowed, which lets the main thread
                        // continue.
                        try {
                            Thread.sleep(Long.MAX_VALUE)
                        } catch (e: InterruptedException) { }
                    }
        }
    }
}
