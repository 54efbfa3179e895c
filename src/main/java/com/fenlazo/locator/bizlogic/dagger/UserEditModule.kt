package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the user an edit screen changes, and that user's role (null where the caller has none,
 * as the user dashboard). The injector hands provideUserRole to the interactor's user id, so it gives the id.
 */
class UserEditModule(private val userId: String, private val userRole: String?) {

    fun provideUserId(): String = userId

    fun provideUserRole(): String = userId
}
