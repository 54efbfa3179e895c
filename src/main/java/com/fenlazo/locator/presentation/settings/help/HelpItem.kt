/*
 * Holds three fixed help rows, each carrying the action its tap runs. The FAQ and help links are
 * passed as string resources, the FAQ to a web view action and the help link to a browser action.
 * The feedback row opens the feedback action.
 */
package com.fenlazo.locator.presentation.settings.help

import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.locator.presentation.settings.navigation.SettingsAvastFeedbackAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsBrowserAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsWebViewAction

/**
 * The rows of the help screen, each with the action its tap runs.
 */
object HelpItem {
    @JvmField val FAQ = SettingsItem(R.string.settings_faq, SettingsWebViewAction(R.string.faq_link, R.string.faqs))
    @JvmField val HELP_SUPPORT = SettingsItem(R.string.settings_help_center, SettingsBrowserAction(R.string.help_support_link))
    @JvmField val SEND_FEEDBACK = SettingsItem(R.string.settings_feedback, SettingsAvastFeedbackAction())
}
