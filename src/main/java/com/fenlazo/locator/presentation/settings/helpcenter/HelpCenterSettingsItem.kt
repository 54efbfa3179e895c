package com.fenlazo.locator.presentation.settings.helpcenter

import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.locator.verizon_common.R

/**
 * The rows of the help centre. FAQ and how-to are fixed; the feedback row is built for the current
 * new-messages state, with the unread badge while there are new messages.
 */
object HelpCenterSettingsItem {
    @JvmField val FAQ = SettingsItem(R.string.settings_faq)
    @JvmField val HOW_TO_USE = SettingsItem(R.string.settings_how_to_use_title)
    @JvmField val FEEDBACK: (Boolean) -> SettingsItem = { newMessages ->
        SettingsItem(R.string.settings_feedback, badgeRes = if (newMessages) R.drawable.ic_unread_badge else null)
    }
}
