package com.fenlazo.cni.verizon.activity.data

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import io.reactivex.Observable

/**
 * A child's calls and texts of one day, [dayOffset] days back from today (0: today).
 */
interface PhoneActivityDataProvider {
    fun getPhoneActivityEvents(userId: String, groupId: String, dayOffset: Int): Observable<PhoneActivityEventsEntity>

    fun getPhoneActivityAggregates(userId: String, groupId: String, dayOffset: Int): Observable<PhoneActivityAggregatesEntity>
}
