package com.fenlazo.locator.presentation.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.fenlazo.locator.R
import com.fenlazo.ring.navigator.Action
import com.fenlazo.util.android.FenlaZoApplication

/**
 * One row of a settings list. A row with an [action] navigates to it when tapped; the rows without
 * one ([FEEDBACK], [LOG_OUT], [FAQ] ...) are handled by the presenter that shows them, which
 * compares them with the constants below.
 */
class SettingsItem(
        @StringRes val titleRes: Int,
        val action: Action<*>? = null,
        val subtitle: String? = null,
        val showRightCaret: Boolean = true,
        @DrawableRes val iconRes: Int? = null,
        @DrawableRes val badgeRes: Int? = null
) {

    /** The row's title, in the app's language. */
    override fun toString(): String = FenlaZoApplication.getAppContext()?.getString(titleRes) ?: titleRes.toString()

    companion object {
        @JvmField val FEEDBACK = SettingsItem(R.string.settings_feedback)
        @JvmField val LOG_OUT = SettingsItem(R.string.settings_logout, showRightCaret = false)
        @JvmField val FAQ = SettingsItem(R.string.settings_faq)
        @JvmField val HOW_TO_USE = SettingsItem(R.string.settings_how_to_use_title)
        @JvmField val PRIVACY_POLICY = SettingsItem(R.string.settings_privacy_policy)
        @JvmField val PERMISSIONS = SettingsItem(R.string.settings_permissions)
        @JvmField val APP_VERSION = SettingsItem(R.string.settings_app_version, showRightCaret = false)
        @JvmField val UNPAIR = SettingsItem(R.string.settings_unpair)
        @JvmField val REMOVE_DEVICE = SettingsItem(R.string.settings_remove_device)
    }
}
