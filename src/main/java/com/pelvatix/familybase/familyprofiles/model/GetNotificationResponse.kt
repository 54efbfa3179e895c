package com.pelvatix.familybase.familyprofiles.model

import com.pelvatix.familybase.core.data.response.BaseResponse

/**
 * The parent's notifications (objectionable content, crashes, schedules).
 */
data class GetNotificationResponse(
    val notifications: List<ObjNotificationViewInfo> = emptyList()
) : BaseResponse()
