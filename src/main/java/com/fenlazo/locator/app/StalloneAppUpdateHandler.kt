package com.fenlazo.locator.app

import javax.inject.Inject

/**
 * Handed to the application by the app graph; no caller calls a member yet.
 */
class StalloneAppUpdateHandler @Inject constructor()
