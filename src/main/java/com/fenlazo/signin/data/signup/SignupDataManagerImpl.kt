/*
 * Passes every sign-up call and the info property straight to the injected SignupNetworking with
 * unchanged arguments, so request building, status polling and token storage all happen in the
 * networking layer.
 */
package com.fenlazo.signin.data.signup

import com.fenlazo.ring.gateway.model.VzwSignupInfo
import io.reactivex.Single
import javax.inject.Inject

class SignupDataManagerImpl @Inject constructor(private val signupNetworking: SignupNetworking) : SignupDataManager {

    override fun signUp(ownerMdn: String, selectedChildrenMdns: List<String>, selectedAdminMdns: List<String>, acceptedTosAgreementIds: List<String>, isBasic: Boolean): Single<SignupResult> {
        return signupNetworking.signUp(ownerMdn, selectedChildrenMdns, selectedAdminMdns, acceptedTosAgreementIds, isBasic)
    }

    override fun resolveActivationConflicts(resolutionAccepted: Boolean): Single<SignupResult> {
        return signupNetworking.resolveActivationConflicts(resolutionAccepted)
    }

    override val signupInfo: Single<VzwSignupInfo>
        get() = signupNetworking.signupInfo
}
