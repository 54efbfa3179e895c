package com.fenlazo.locator.crash

import com.crashlytics.android.Crashlytics

/**
 * Keeps the facts that a crash report carries up to date: the signed-in user, their group and the
 * screen last shown.
 */
object CrashlyticsInitializer {

    @JvmStatic
    fun setUserId(userId: String) = Crashlytics.b(userId)

    @JvmStatic
    fun setLastGroupId(groupId: String) = Crashlytics.setString("last_group_id", groupId)

    @JvmStatic
    fun setCurrentScreen(screenName: String) = Crashlytics.setString("current_screen", screenName)
}
