package com.fenlazo.locator.bizlogic.realm.impl

import android.app.Application
import com.fenlazo.locator.bizlogic.auth.AuthenticationService
import com.fenlazo.locator.bizlogic.realm.BadRealmStateListener
import javax.inject.Inject

/**
 * Implements BadRealmStateListener over what Dagger hands it; no caller calls a member yet.
 */
class BadRealmStateListenerImpl @Inject constructor(
        val application: Application,
        val authenticationService: AuthenticationService) : BadRealmStateListener
