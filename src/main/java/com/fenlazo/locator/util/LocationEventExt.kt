package com.fenlazo.locator.util

import com.fenlazo.ring.commons.entities.event.LocationEvent
import com.fenlazo.ring.commons.entities.json.Json
import com.fenlazo.util.android.time.AppTime
import com.google.gson.JsonParseException
import java.util.concurrent.TimeUnit

/**
 * True when the location was seen more than [toleranceMinutes] ahead of the app's clock (a device
 * with a wrong clock); null when the location has no time.
 */
fun LocationEvent.isInFuture(toleranceMinutes: Int): Boolean? {
    val observed = locationObservedTime ?: return null
    return observed.time - AppTime.getInstance().getCurrentTimeMillis() > TimeUnit.MINUTES.toMillis(toleranceMinutes.toLong())
}

/** The location stored as JSON; null for empty or unreadable text. */
fun String?.toLocationEvent(): LocationEvent? {
    if (isNullOrEmpty()) return null
    return try {
        Json.gson.fromJson(this, LocationEvent::class.java)
    } catch (e: JsonParseException) {
        null
    }
}
