/*
 * Builds the help-center settings item. It gets the unread badge drawable when the flag passed in
 * is true, and has no badge otherwise.
 */
package com.fenlazo.locator.presentation.settings

import com.fenlazo.locator.presentation.settings.navigation.VerizonSettingsHelpCenterAction
import com.fenlazo.locator.verizon_common.R

object VerizonSettingsItem {
    val helpCenter: (Boolean) -> SettingsItem = { hasUnreadBadge ->
        SettingsItem(
            R.string.settings_help_center,
            VerizonSettingsHelpCenterAction(),
            badgeRes = if (hasUnreadBadge) R.drawable.ic_unread_badge else null
        )
    }
}
