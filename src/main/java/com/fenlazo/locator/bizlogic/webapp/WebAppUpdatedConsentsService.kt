package com.fenlazo.locator.bizlogic.webapp

import io.reactivex.a0
import io.reactivex.b

/**
 * hasUpdatedConsents covers consent changes that are not yet on the device. hasPendingConsents
 * asks whether the server holds consents for this user. Accept, decline, dismiss and clear act on
 * those pending consents.
 */
interface WebAppUpdatedConsentsService {

    /**
     * @return a [a0] indicating whether there is an outstanding change
     * to the users consent settings, which were not updated on the
     * device.
     */
    fun hasUpdatedConsents(): a0<Boolean>

    /**
     * @return a [b] that retrieves the user's updated consent settings
     * and persists them locally.
     */
    fun syncConsents(): b

    /**
     * @return a [a0] indicating whether the server has pending consents
     * for this user.
     */
    fun hasPendingConsents(): a0<Boolean>

    /**
     * @return a [b] that resets this user's consents, and clears
     * any pending consents.
     */
    fun resetConsents(): b

    /**
     * @return a [b] that accepts current user's pending consents
     */
    fun acceptConsents(): b

    /**
     * @return a [b] that declines current user's pending consents
     */
    fun declineConsents(): b

    /**
     * @return a [b] that dismisses current user's pending consents
     */
    fun dismissConsents(): b

    /**
     * @return a [b] that clears current user's pending consents
     */
    fun clearConsents(): b

    /**
     * @return a [b] that updates current user's consent version
     */
    fun updateConsent(version: String): b

    /**
     * @return a [b] that submits current user's consent version
     */
    fun submitConsents(): b
}
