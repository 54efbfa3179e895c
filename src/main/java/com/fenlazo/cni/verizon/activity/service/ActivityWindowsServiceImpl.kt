/*
 * Implements ActivityWindowsService by passing both calls straight to ActivityWindowDataProvider
 * with the same arguments and returning its Observable or Completable unchanged. Errors, threading
 * and caching therefore all come from the provider, which is supplied through constructor
 * injection.
 */
package com.fenlazo.cni.verizon.activity.service

import com.fenlazo.cni.activitywindows.ActivityWindowsService
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProvider
import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class ActivityWindowsServiceImpl @Inject constructor(private val dataProvider: ActivityWindowDataProvider) : ActivityWindowsService {
    override fun fetchActivityWindowsGroup(groupId: String, userId: String): Observable<ActivityWindowsGroupEntity> {
        return dataProvider.getActivityWindowsGroup(groupId, userId)
    }

    override fun updateActivityWindow(groupId: String, userId: String, windowId: String, activityWindow: ActivityWindowsEntity): Completable {
        return dataProvider.updateActivityWindow(groupId, userId, windowId, activityWindow)
    }
}
