package com.fenlazo.locator.presentation.settings.account.timezone.recyclerview

/**
 * Told by a time zone row when the user picks it.
 */
interface TimezoneClickedListener {
    fun setSelectedTimezoneIndex(timezoneIndex: Int)
}
