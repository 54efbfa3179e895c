package com.fenlazo.ring.commons.entities

/**
 * One kind of notification: sent to the phone ([mobile]) and/or listed in the daily email.
 */
open class BaseNotificationSetting(
        var mobile: Boolean = false,
        var includeInDailyEmail: Boolean = false
)
