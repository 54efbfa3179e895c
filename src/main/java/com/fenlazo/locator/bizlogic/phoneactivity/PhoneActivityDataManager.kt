/*
 * Sets out how to read one group member's phone activity for a single day, either as day totals or
 * as the list of individual events. Both methods return an RxJava Observable.
 */
package com.fenlazo.locator.bizlogic.phoneactivity

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import io.reactivex.Observable

/**
 * A member's calls and texts, summed per day.
 */
interface PhoneActivityDataManager {
    /**
     * groupId and userId pick the member; dayOffset picks the day.
     */
    fun getPhoneActivityAggregates(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityAggregatesEntity>

    fun getPhoneActivityEvents(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityEventsEntity>
}
