/*
 * Contract for fetching sign-up eligibility data, submitting a sign-up with chosen lines and
 * accepted terms, and answering an activation-conflict prompt, each as a Single.
 */
package com.fenlazo.signin.data.signup

import com.fenlazo.ring.gateway.model.VzwSignupInfo
import io.reactivex.Single

interface SignupDataManager {
    val signupInfo: Single<VzwSignupInfo>

    fun signUp(ownerMdn: String, selectedChildrenMdns: List<String>, selectedAdminMdns: List<String>, acceptedTosAgreementIds: List<String>, isBasic: Boolean): Single<SignupResult>
    fun resolveActivationConflicts(resolutionAccepted: Boolean): Single<SignupResult>
}
