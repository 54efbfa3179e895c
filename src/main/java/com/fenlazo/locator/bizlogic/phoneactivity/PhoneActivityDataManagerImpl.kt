/*
 * Implements PhoneActivityDataManager as a straight pass-through to PhoneActivityNetworking. Both
 * methods forward the group, user and day offset unchanged and return the networking Observable as
 * is. Nothing is cached, filtered or remapped here, so errors and emissions reach the caller
 * directly.
 */
package com.fenlazo.locator.bizlogic.phoneactivity

import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import io.reactivex.Observable
import javax.inject.Inject

/**
 * A member's calls and texts per day, as the gateway sums them.
 */
class PhoneActivityDataManagerImpl @Inject constructor(
        val phoneActivityNetworking: PhoneActivityNetworking) : PhoneActivityDataManager {

    /**
     * The result is not memoised here, so each call goes back to the networking layer.
     */
    override fun getPhoneActivityAggregates(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityAggregatesEntity> =
            phoneActivityNetworking.getPhoneActivityAggregates(groupId, userId, dayOffset)

    override fun getPhoneActivityEvents(groupId: String, userId: String, dayOffset: Int): Observable<PhoneActivityEventsEntity> =
            phoneActivityNetworking.getPhoneActivityEvents(groupId, userId, dayOffset)
}
