package com.pelvatix.familybase.punub.data

import com.google.gson.annotations.SerializedName

/**
 * This class holds [PushNotificationGcm]
 * @property notificationGcm push notification data in gcm
 */
data class PushNotificationData(
    @SerializedName("pn_gcm")
    val notificationGcm: PushNotificationGcm
)
