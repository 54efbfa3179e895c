/*
 * Editor action that removes every entry in the preferences it edits; nothing is stored until the
 * caller applies or commits the editor.
 */
package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences

internal object PersonalPrivacyStoreClear : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.clear()
    }
}
