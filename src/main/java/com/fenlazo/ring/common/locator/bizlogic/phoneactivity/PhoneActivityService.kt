package com.fenlazo.ring.common.locator.bizlogic.phoneactivity

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import io.reactivex.Observable

/**
 * A child's phone use (calls and texts).
 */
interface PhoneActivityService {
    /** The day's counts, [dayOffset] days back from today (0: today). */
    fun getPhoneActivityAggregates(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityAggregatesEntity>

    /** The day's calls and texts, newest first. */
    fun getPhoneActivityEvents(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityEventsEntity>
}
