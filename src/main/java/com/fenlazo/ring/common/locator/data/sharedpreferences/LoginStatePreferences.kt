package com.fenlazo.ring.common.locator.data.sharedpreferences

/**
 * The user name last used to sign in, as the sign-in screen reads and writes it.
 */
object LoginStatePreferences {
    @JvmStatic
    fun getLastUserName(): String = LoginStateStore.getInstance().lastUserName

    @JvmStatic
    fun setLastUserName(userName: String) {
        LoginStateStore.getInstance().lastUserName = userName
    }
}
