package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the id of the user a screen shows.
 */
class UserIdModule(val userId: String)
