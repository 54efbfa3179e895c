package com.fenlazo.ring.common.locator.bizlogic.signinterms

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Whether the user still has to accept the terms (on first use, or again after an upgrade), and
 * whether the landing page was seen.
 */
interface FirstTermsService {
    fun shouldShowTerms(): Single<Boolean>

    fun shouldShowTermsForUpgrade(): Single<Boolean>

    fun hasAcceptedTerms(): Single<Boolean>

    fun acceptTerms(): Completable

    fun setSeenLandingPage()

    fun hasSeenLandingPage(): Single<Boolean>

    /** Notes the moment the user acted on the landing page (its get-started button). */
    fun recordTimeToAct()
}
