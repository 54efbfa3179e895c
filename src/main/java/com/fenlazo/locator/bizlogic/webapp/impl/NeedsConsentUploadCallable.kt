/*
 * Reads the service's stored needs-consent-upload flag, which is false when unset; dismissConsents
 * sets it true and clearNeedsConsentUpload resets it.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import java.util.concurrent.Callable

class NeedsConsentUploadCallable(private val impl: WebAppUpdatedConsentsServiceImpl) : Callable<Boolean> {
    override fun call(): Boolean {
        return impl.preferences.getBoolean(WebAppUpdatedConsentsServiceImpl.KEY_NEEDS_CONSENT_UPLOAD, false)
    }
}
