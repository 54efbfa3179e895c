package com.fenlazo.locator.presentation.settings.about.di

import com.fenlazo.locator.presentation.settings.about.AboutItemsProvider

import dagger.Module
import dagger.Provides

/**
 * Provides the about screen's rows for the parent app.
 */
@Module
class VerizonAboutModule {
    @Provides
    fun provideAboutItemsProvider(): AboutItemsProvider = AboutItemsProviderImpl
}
