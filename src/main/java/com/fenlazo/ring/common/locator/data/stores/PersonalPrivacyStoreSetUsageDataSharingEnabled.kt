/*
 * When invoked on an editor, writes the captured flag under one fixed boolean key; the change
 * persists only once the caller applies or commits the editor.
 */
package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences

internal class PersonalPrivacyStoreSetUsageDataSharingEnabled(val enabled: Boolean)
    : (SharedPreferences.Editor) -> Unit {

    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("key_personal_privacy_share_usage_data", enabled)
    }
}
