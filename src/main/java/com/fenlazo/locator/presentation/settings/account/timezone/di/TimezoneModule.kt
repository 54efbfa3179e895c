package com.fenlazo.locator.presentation.settings.account.timezone.di

/**
 * Module which provides the time zone screen the id of the family's current time zone (the one
 * shown selected; empty when the family has none).
 */
class TimezoneModule(private val selectedTimezoneId: String?) {

    fun provideSelectedTimezoneIndex(): String = selectedTimezoneId ?: ""
}
