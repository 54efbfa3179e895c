package com.pelvatix.familybase.fcm.model

/**
 * The answer the app publishes when the parent acts on a push (read or dismissed).
 */
data class PushBackendPayload(
    val accountId: Int?,
    val profileId: Int?,
    val deviceId: String?,
    val appName: String,
    val transactionId: String,
    val requestTimestamp: Long?,
    val events: List<PushBackendEvent>
)

data class PushBackendEvent(
    val transactionId: String,
    val eventType: String,
    val requestTimestamp: Long?,
    val notificationDetails: PushBackendNotiDetails
)

data class PushBackendNotiDetails(
    val category: String,
    val status: String,
    val tpid: Int?
)
