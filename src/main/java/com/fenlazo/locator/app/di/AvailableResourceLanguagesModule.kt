package com.fenlazo.locator.app.di

import com.fenlazo.locator.presentation.util.AvailableResourceLanguages
import com.fenlazo.locator.presentation.util.AvailableResourceLanguagesImpl

/**
 * The languages the app has its own resources in: its strings stand in the default (English) values only.
 */
class AvailableResourceLanguagesModule {

    fun provideAvailableResourceLanguages(): AvailableResourceLanguages = AvailableResourceLanguagesImpl("en")
}
