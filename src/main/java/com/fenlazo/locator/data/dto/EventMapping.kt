package com.fenlazo.locator.data.dto

import com.fenlazo.locator.data.network.pubsub.PubNubEventType

/**
 * The message type and push priority of an event sent out as a DTO. The events travel as the
 * listener reads them back (ConverterFactory.toDto), so the type is the event's PubNubEventType.
 */
class EventMapping {
    /** The type name of the DTO's event class; null for a class that does not travel. */
    fun getType(dto: Any): String? = PubNubEventType.fromEventClass(dto.javaClass)?.typeName

    /** HIGH for an event that is pushed to the other devices, LOW for the rest; null for an unknown class. */
    fun getPriority(dto: Any): EventPriority? =
            PubNubEventType.fromEventClass(dto.javaClass)?.let { if (it.isPush) EventPriority.HIGH else EventPriority.LOW }
}
