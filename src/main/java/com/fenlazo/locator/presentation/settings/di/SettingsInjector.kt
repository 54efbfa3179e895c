package com.fenlazo.locator.presentation.settings.di

import com.fenlazo.locator.presentation.settings.SettingsPresenter

/**
 * Builds the settings screen's presenter from the SDK's provisions.
 */
interface SettingsInjector {
    fun createPresenter(): SettingsPresenter
}
