package com.fenlazo.locator.bizlogic.auth.impl

import javax.inject.Inject

/**
 * This app hands no user UUID to another party; the app graph builds the provider and nothing
 * asks it yet.
 */
class NoOpUserUuidProvider @Inject constructor()
