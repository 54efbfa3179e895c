package com.fenlazo.locator.bizlogic.deeplink

import javax.inject.Inject

/**
 * The deep-link service (Branch) that hands the app the links it was opened with. This app
 * reads no link through it yet.
 */
class BranchService @Inject constructor()
