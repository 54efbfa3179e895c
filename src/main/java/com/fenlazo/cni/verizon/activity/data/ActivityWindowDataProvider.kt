/*
 * Declares the read and the write of a member's activity windows, both keyed by group id and user
 * id.
 */
package com.fenlazo.cni.verizon.activity.data

import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Where the activity-windows service reads and writes a member's activity windows.
 */
interface ActivityWindowDataProvider {

    fun getActivityWindowsGroup(groupId: String, userId: String): Observable<ActivityWindowsGroupEntity>

    /**
     * windowId names which window the new value is for.
     */
    fun updateActivityWindow(groupId: String, userId: String, windowId: String, activityWindow: ActivityWindowsEntity): Completable
}
