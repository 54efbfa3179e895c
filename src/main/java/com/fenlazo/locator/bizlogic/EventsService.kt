package com.fenlazo.locator.bizlogic

import io.reactivex.Completable

/**
 * Sends a family event through the gateway instead of PubNub (the event publisher does so for the
 * event types PubNub no longer carries).
 */
interface EventsService {
    /** [toAdmins] and [toManaged] say which of the group's channels the event is for. */
    fun publishEvent(groupId: String, toAdmins: Boolean, toManaged: Boolean, type: String, json: String): Completable
}
