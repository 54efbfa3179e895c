package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the user and the activity entry a screen shows.
 */
class UserActivityModule(private val userId: String, private val userActivityId: String) {

    fun provideUserId(): String = userId

    fun provideUserActivityId(): String = userActivityId
}
