package com.fenlazo.ring.common.locator.data.sharedpreferences

import android.content.SharedPreferences

/**
 * Whether a user is signed in on this device, and the user name last used to sign in.
 */
class LoginStateStore(private val prefs: SharedPreferences) {

    var isLoggedIn: Boolean by prefs.boolean(KEY_LOGGED_IN, false)

    var lastUserName: String by prefs.string(KEY_LAST_USER_NAME, "")

    fun clear() {
        prefs.edit().remove(KEY_LOGGED_IN).apply()
    }

    companion object {
        private const val KEY_LOGGED_IN = "key_logged_in"
        private const val KEY_LAST_USER_NAME = "key_last_user_name"

        @JvmStatic
        fun getInstance(): LoginStateStore = LoginStateStore(
                SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.LoginStateStore))
    }
}
