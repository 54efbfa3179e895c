package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.data.manager.EventsDataManager
import com.fenlazo.ring.common.logging.Log
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends family events through the gateway. The events data manager offers no call yet, so an
 * event is logged and counts as sent.
 */
class EventsServiceImpl @Inject constructor(private val eventsDataManager: EventsDataManager) : EventsService {

    override fun publishEvent(groupId: String, toAdmins: Boolean, toManaged: Boolean, type: String, json: String): Completable =
            Completable.fromAction { Log.d("Event %s for group %s (admins %s, managed %s)", type, groupId, toAdmins, toManaged) }
}
