package com.fenlazo.locator.presentation.settings.account.timezone.recyclerview

/**
 * Model for populating Timezone list.
 */
open class Timezone(
    var uiTimezoneName: String,
    var timezoneId: String,
    var offset: String?
)
