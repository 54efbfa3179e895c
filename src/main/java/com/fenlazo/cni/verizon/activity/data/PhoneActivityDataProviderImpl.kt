/*
 * Fetches a day's phone events and aggregates from the phone-activity service in SdkProvisions,
 * looked up again on every call so the current provisions are used.
 */
package com.fenlazo.cni.verizon.activity.data

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Reads the day's calls and texts through the app's phone-activity service, which its
 * [SdkProvisions] hold.
 */
class PhoneActivityDataProviderImpl @Inject constructor() : PhoneActivityDataProvider {

    /**
     * The service call takes groupId first and userId second, the reverse of this method's
     * parameter order.
     */
    override fun getPhoneActivityEvents(userId: String, groupId: String, dayOffset: Int): Observable<PhoneActivityEventsEntity> =
            SdkProvisions.get().getPhoneActivityService().getPhoneActivityEvents(groupId, userId, dayOffset)

    override fun getPhoneActivityAggregates(userId: String, groupId: String, dayOffset: Int): Observable<PhoneActivityAggregatesEntity> =
            SdkProvisions.get().getPhoneActivityService().getPhoneActivityAggregates(groupId, userId, dayOffset)
}
