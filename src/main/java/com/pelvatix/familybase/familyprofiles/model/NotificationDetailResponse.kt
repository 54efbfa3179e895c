package com.pelvatix.familybase.familyprofiles.model

import com.pelvatix.familybase.core.data.response.BaseResponse

/**
 * The detail of one notification: the schedule it refers to and when it happened.
 */
data class NotificationDetailResponse(
    val transactionId: String? = null,
    val notificationType: String? = null,
    val scheduleId: String? = null,
    val date: String? = null,
    val title: String? = null
) : BaseResponse()
