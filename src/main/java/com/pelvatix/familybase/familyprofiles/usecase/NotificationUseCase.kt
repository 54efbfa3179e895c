package com.pelvatix.familybase.familyprofiles.usecase

import android.app.Activity

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo

/**
 * Changes the state of a notification (READ, DISMISSED) for the signed-in parent.
 */
interface NotificationUseCase {
    suspend fun markNotificationAs(activity: Activity, status: String, info: ObjNotificationViewInfo?): Resource<BaseResponse>
}
