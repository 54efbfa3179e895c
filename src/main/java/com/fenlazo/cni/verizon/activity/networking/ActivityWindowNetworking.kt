package com.fenlazo.cni.verizon.activity.networking

import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The gateway calls for a member's activity windows (school and night hours).
 */
interface ActivityWindowNetworking {

    fun getActivityWindowsForGroup(groupId: String, userId: String): Observable<ActivityWindowsGroupEntity>

    fun updateActivityWindow(groupId: String, userId: String, windowId: String, activityWindow: ActivityWindowsEntity): Completable
}
