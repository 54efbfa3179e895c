package com.fenlazo.locator.bizlogic.webapp

import io.reactivex.Completable
import io.reactivex.Single

/**
 * hasUpdatedConsents covers consent changes that are not yet on the device. hasPendingConsents
 * asks whether the server holds consents for this user. Accept, decline, dismiss and clear act on
 * those pending consents.
 */
interface WebAppUpdatedConsentsService {

    /**
     * @return a [Single] indicating whether there is an outstanding change
     * to the users consent settings, which were not updated on the
     * device.
     */
    fun hasUpdatedConsents(): Single<Boolean>

    /**
     * @return a [Completable] that retrieves the user's updated consent settings
     * and persists them locally.
     */
    fun syncConsents(): Completable

    /**
     * @return a [Single] indicating whether the server has pending consents
     * for this user.
     */
    fun hasPendingConsents(): Single<Boolean>

    /**
     * @return a [Completable] that resets this user's consents, and clears
     * any pending consents.
     */
    fun resetConsents(): Completable

    /**
     * @return a [Completable] that accepts current user's pending consents
     */
    fun acceptConsents(): Completable

    /**
     * @return a [Completable] that declines current user's pending consents
     */
    fun declineConsents(): Completable

    /**
     * @return a [Completable] that dismisses current user's pending consents
     */
    fun dismissConsents(): Completable

    /**
     * @return a [Completable] that clears current user's pending consents
     */
    fun clearConsents(): Completable

    /**
     * @return a [Completable] that updates current user's consent version
     */
    fun updateConsent(version: String): Completable

    /**
     * @return a [Completable] that submits current user's consent version
     */
    fun submitConsents(): Completable

    /**
     * @return a [Completable] that reloads the children's cached consent values (their web
     * activity summaries) from the server.
     */
    fun reloadCachedConsentValuesForChildren(): Completable

    /**
     * @return a [Single] telling whether the consent screen is to be shown at start.
     */
    fun shouldShowConsentScreen(): Single<Boolean>
}
