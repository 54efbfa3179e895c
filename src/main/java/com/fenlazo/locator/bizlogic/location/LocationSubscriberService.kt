package com.fenlazo.locator.bizlogic.location

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.event.LocationEvent
import io.reactivex.Observable

/**
 * Handed to the screens by the app graph: the locations of a group's members as they come in.
 */
interface LocationSubscriberService {
    fun getLocationEvents(group: Group): Observable<LocationEvent>
}
