package com.pelvatix.familybase.punub.data

/**
 * This class holds push notification [Data]
 * @property data hold push notification information
 */
data class PushNotificationGcm(val data: Data)
