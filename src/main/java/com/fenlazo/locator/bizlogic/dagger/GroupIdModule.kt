package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the id of the group a screen shows.
 */
class GroupIdModule(val groupId: String)
