package com.fenlazo.locator.data.network.pubsub.impl

import com.fenlazo.locator.analytics.AnalyticsPropertiesService
import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService
import com.fenlazo.locator.data.manager.CurrentUserDataManager
import com.fenlazo.locator.data.network.pubsub.PubNubEventType
import com.fenlazo.locator.data.network.pubsub.impl.message.EventWrapper
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.commons.entities.event.Event
import com.google.gson.Gson
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult
import javax.inject.Inject

/**
 * Receives the family's PubNub messages: each event is handed to the streams of its channel group
 * and to the event processor. An encrypted event ("+crypt" type) can't be read here, as the crypto
 * service only encrypts, and is dropped; so is a message of a type the app does not know.
 */
class EventMessageListener @Inject constructor(
        val currentUserDataManager: CurrentUserDataManager,
        val converterFactory: ConverterFactory,
        val pubNubCryptoService: PubNubCryptoService,
        val eventProcessor: EventProcessor,
        val locationStore: LocationStore,
        val analyticsPropertiesService: AnalyticsPropertiesService,
        val locationAnalytics: LocationAnalytics) : SubscribeCallback() {

    private val gson = Gson()
    private var publishSubjectGetter: (String) -> EventSubject? = { null }

    /** How to find the subject of a channel group; it answers null for a group nobody streams. */
    fun setPublishSubjectGetter(getter: (String) -> EventSubject?) {
        publishSubjectGetter = getter
    }

    override fun status(pubnub: PubNub, status: PNStatus) {
        if (status.isError) Log.w("pubnub status %s: %s", status.operation, status.category)
    }

    override fun message(pubnub: PubNub, message: PNMessageResult) {
        val event = toEvent(message) ?: return
        message.subscription?.let { group -> publishSubjectGetter(group)?.emit(event) }
        eventProcessor.processEvent(event, null)
    }

    override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {}

    override fun signal(pubnub: PubNub, signal: PNSignalResult) {}

    override fun user(pubnub: PubNub, user: PNUserResult) {}

    override fun space(pubnub: PubNub, space: PNSpaceResult) {}

    override fun membership(pubnub: PubNub, membership: PNMembershipResult) {}

    override fun messageAction(pubnub: PubNub, messageAction: PNMessageActionResult) {}

    /** The event the message carries; null when it carries none the app can read. */
    fun toEvent(message: PNMessageResult): Event? {
        val wrapper = try {
            gson.fromJson(message.message, EventWrapper::class.java)
        } catch (e: RuntimeException) {
            Log.w(e, "not an event message")
            null
        } ?: return null
        val type = wrapper.type ?: return null
        if (type.endsWith("+crypt") || wrapper.event == null) {
            Log.i("dropping encrypted event %s", type)
            return null
        }
        val eventType = PubNubEventType.fromTypeName(type)
        if (eventType == null) {
            Log.i("unknown event type %s", type)
            return null
        }
        return gson.fromJson(wrapper.event, eventType.eventClass)
    }
}
