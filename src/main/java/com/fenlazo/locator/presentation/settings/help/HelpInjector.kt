package com.fenlazo.locator.presentation.settings.help

/**
 * Builds the help screen's presenter.
 */
interface HelpInjector {
    fun bind(helpView: HelpView)
    fun createPresenter(): HelpPresenter
}
