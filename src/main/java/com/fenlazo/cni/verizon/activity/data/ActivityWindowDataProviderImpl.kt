/*
 * Implements ActivityWindowDataProvider by forwarding each call unchanged to
 * ActivityWindowNetworking; results, errors and timing are whatever the networking layer's
 * Observable or Completable gives.
 */
package com.fenlazo.cni.verizon.activity.data

import com.fenlazo.cni.verizon.activity.networking.ActivityWindowNetworking
import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Reads and writes activity windows through the gateway; nothing is kept on the device.
 */
class ActivityWindowDataProviderImpl @Inject constructor(private val networking: ActivityWindowNetworking) : ActivityWindowDataProvider {

    /**
     * No retry, caching or mapping is added here; callers get the networking layer's stream as is.
     */
    override fun getActivityWindowsGroup(groupId: String, userId: String): Observable<ActivityWindowsGroupEntity> =
            networking.getActivityWindowsForGroup(groupId, userId)

    override fun updateActivityWindow(groupId: String, userId: String, windowId: String, activityWindow: ActivityWindowsEntity): Completable =
            networking.updateActivityWindow(groupId, userId, windowId, activityWindow)
}
