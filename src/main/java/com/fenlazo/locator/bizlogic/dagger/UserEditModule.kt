package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the user an edit screen changes, and that user's role.
 */
class UserEditModule(private val userId: String, private val userRole: String) {

    fun provideUserId(): String = userId

    fun provideUserRole(): String = userRole
}
