package com.pelvatix.familybase.punub.data

/**
 * This [Data] class initialize Push notification data
 * @property body push notification body
 * @property image push notification image
 * @property title push notification title
 */
data class Data(
    val body: String, val image: String,
    val title: String
)
