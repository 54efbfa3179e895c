/*
 * Receives Firebase Cloud Messaging callbacks and routes each push either into the app's event
 * pipeline or out as a local broadcast. onCreate must run first because it fills the injected
 * fields that onMessageReceived depends on. A message is handled only when the login state emits
 * true. It is then tagged for analytics by comparing its delivered and original priority, passed
 * to the diagnostic handler, and decoded with the crypto service. Decoded events go to the
 * interceptor log and the event processor; anything else is rebroadcast unchanged within the
 * process, and new push tokens are rebroadcast the same way.
 */
package com.fenlazo.locator.android.services.fcm;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.locator.data.converter.GcmMessageConverter;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor;
import com.fenlazo.locator.util.ChuckerFakeInterceptor;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.Entity;
import com.fenlazo.ring.commons.entities.event.Event;

import javax.inject.Inject;

public class FcmListenerService extends FirebaseMessagingService {
    /**
     * This is the contract the generated injector implements; onCreate obtains one and calls
     * inject on this service.
     */
    @ActivityScope
    public interface Injector {
        void inject(FcmListenerService fcmListenerService);
    }

    @Inject
    public LoginStateService loginStateService;

    @Inject
    public PubNubCryptoService pubNubCryptoService;

    @Inject
    public EventProcessor eventProcessor;

    @Inject
    public DiagnosticHandler diagnosticHandler;

    @Inject
    public ChuckerFakeInterceptor chuckerFakeInterceptor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any message is handled; each service
        // instance builds its own injector from SdkProvisions.Companion.get().
        new DaggerFcmListenerService_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // These are format strings for the priority warnings; each takes the original priority and
        // then the delivered priority.
        final String PRIORITY_DOWN_TAG = "priority was downgraded, %d -> %d";
        final String PRIORITY_NOT_HIGH_TAG = "priority was not high, %d -> %d";
        final String PRIORITY_UNKNOWN_TAG = "priority was unknown, %d -> %d";
        final String PRIORITY_ERROR_TAG = "unexpected priority value(s), %d -> %d";

        Log.debug("Raw gcm message received %s", remoteMessage.getData());
        // ensure they're still logged in before processing any messages
        loginStateService.isLoggedIn()
                .filter(aBoolean -> aBoolean)
                .map(aBoolean -> remoteMessage)
                .subscribe(message -> {
                    // This runs only for true emissions from isLoggedIn, because the filter drops
                    // false, so a message received while logged out is neither processed nor
                    // broadcast.
                    Log.info("received GCM Push message");

                    // The switch below reads 0 as unknown, 1 as high and 2 as normal.
                    final int origPriority = message.getOriginalPriority();
                    // priority the message was actually delivered with
                    final int priority = message.getPriority();

                    final LocationAnalytics.RequestReceivedVia origPriorityAnalyticsTag;
                    // The delivered priority chooses the tag. For example, original 1 (high)
                    // delivered as 2 (normal) gives PUSH_PRIORITY_DOWNGRADED and logs "1 -> 2".
                    // Delivered 1 gives PUSH_PRIORITY_HIGH with no warning, whatever the original
                    // was. Delivered 0, or any value outside 0 to 2, gives PUSH_PRIORITY_UNKNOWN.
                    switch(priority) {
                        case 0:
                            origPriorityAnalyticsTag = LocationAnalytics.RequestReceivedVia.PUSH_PRIORITY_UNKNOWN;
                            Log.warn(PRIORITY_UNKNOWN_TAG, origPriority, priority);
                            break;
                        case 1:
                            origPriorityAnalyticsTag = LocationAnalytics.RequestReceivedVia.PUSH_PRIORITY_HIGH;
                            break;
                        case 2:
                            // Normal delivery is split by original priority: originals 0 and 2
                            // both count as normal with a not-high warning, while original 1
                            // counts as downgraded.
                            switch(origPriority) {
                                case 0:
                                    origPriorityAnalyticsTag = LocationAnalytics.RequestReceivedVia.PUSH_PRIORITY_NORMAL;
                                    Log.warn(PRIORITY_NOT_HIGH_TAG, origPriority, priority);
                                    break;
                                case 1:
                                    origPriorityAnalyticsTag = LocationAnalytics.RequestReceivedVia.PUSH_PRIORITY_DOWNGRADED;
                                    Log.warn(PRIORITY_DOWN_TAG, origPriority, priority);
                                    break;
                                case 2:
                                    origPriorityAnalyticsTag = LocationAnalytics.RequestReceivedVia.PUSH_PRIORITY_NORMAL;
                                    Log.warn(PRIORITY_NOT_HIGH_TAG, origPriority, priority);
                                    break;
                                default:
                                    origPriorityAnalyticsTag = LocationAnalytics.RequestReceivedVia.PUSH_PRIORITY_UNKNOWN;
                                    Log.warn(PRIORITY_ERROR_TAG, origPriority, priority);
                                    break;
                            }
                            break;
                        default:
                            origPriorityAnalyticsTag = LocationAnalytics.RequestReceivedVia.PUSH_PRIORITY_UNKNOWN;
                            Log.warn(PRIORITY_ERROR_TAG, origPriority, priority);
                            break;
                    }

                    // Diagnostics see every message that passes the login check, before decoding,
                    // whether or not it becomes an event.
                    diagnosticHandler.handleMessage(this, message);

                    // attempt to process the message as if it came via PubNub
                    Entity entity = new GcmMessageConverter(pubNubCryptoService, message.getData()).getEvent();
                    // The payload is decoded with the crypto service as if it came via PubNub.
                    // processed stays false when the converter yields null or an entity that is
                    // not an Event, and that sends the message to the local broadcast below.
                    boolean processed = false;
                    if (entity != null && entity instanceof Event) {
                        processed = true;
                        Event event = (Event)entity;
                        String eventName = event.getClass().getSimpleName();
                        // At this point we finally have a valid event, so begin processing
                        Log.info("Received %s via Push", eventName);

                        String uniqueEventName = "https://event/" + eventName;
                        event.getTimestamp().getTime();
                        chuckerFakeInterceptor.logEvent(uniqueEventName, event, "PUSH");
                        // The priority tag computed above travels with the event into processing.
                        eventProcessor.processEvent(event, origPriorityAnalyticsTag);
                    }

                    if (!processed) {
                        // if not processed, broadcast the raw message locally
                        Intent intent = new Intent("local_FCM_PUSH_MSG_ACTION");
                        intent.putExtra("EXTRA_REMOTE_MESSAGE", message);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }

                });
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // A new push token has been assigned to this device; broadcast it locally
        Log.debug("Push token has been changed");
        // Unlike messages, token changes are broadcast without any login check.
        Intent intent = new Intent("local_ACTION_PUSH_TOKEN_CHANGED");
        intent.putExtra("local_KEY_PUSH_TOKEN", token);
        LocalBroadcastManager.getInstance(FcmListenerService.this).sendBroadcast(intent);
    }

}
