/*
 * An editor action that removes every entry from the preferences it edits.
 */
package com.fenlazo.ring.common.locator.util.lockout

import android.content.SharedPreferences

object LockoutStoreClearEditor : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.clear()
    }
}
