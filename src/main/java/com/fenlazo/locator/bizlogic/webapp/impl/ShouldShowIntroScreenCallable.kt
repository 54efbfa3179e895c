/*
 * Reads the stored consents-show-intro flag from the service's preferences, which is false when
 * unset; clearConsents and syncConsents write it false.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import java.util.concurrent.Callable

class ShouldShowIntroScreenCallable(private val impl: WebAppUpdatedConsentsServiceImpl) : Callable<Boolean> {
    override fun call(): Boolean {
        return impl.preferences.getBoolean(WebAppUpdatedConsentsServiceImpl.KEY_CONSENTS_SHOW_INTRO, false)
    }
}
