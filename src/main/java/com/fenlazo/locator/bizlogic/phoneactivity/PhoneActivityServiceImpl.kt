/*
 * Implements the shared PhoneActivityService for this app by delegating each call to
 * PhoneActivityDataManager. The flow runs service to data manager to PhoneActivityNetworking. None
 * of the three layers changes the arguments or the resulting Observable, so any filtering or day
 * arithmetic has to be added in one of them.
 */
package com.fenlazo.locator.bizlogic.phoneactivity

import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import io.reactivex.Observable
import javax.inject.Inject

/**
 * A member's calls and texts per day; [dayOffset] 0 is today, 1 yesterday.
 */
class PhoneActivityServiceImpl @Inject constructor(
        val phoneActivityDataManager: PhoneActivityDataManager) : PhoneActivityService {

    /**
     * Passes dayOffset through unchanged; no range check is made at this layer.
     */
    override fun getPhoneActivityAggregates(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityAggregatesEntity> =
            phoneActivityDataManager.getPhoneActivityAggregates(groupId, userId, dayOffset)

    override fun getPhoneActivityEvents(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityEventsEntity> =
            phoneActivityDataManager.getPhoneActivityEvents(groupId, userId, dayOffset)
}
