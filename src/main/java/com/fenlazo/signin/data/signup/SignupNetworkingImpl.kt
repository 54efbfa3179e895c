/*
 * Sends sign-up and conflict-resolution requests to the sign-up API, then polls the sign-up status
 * until it reports completion and turns that final status into a SignupResult. Each API call first
 * reads the current access token from the tokens store. A successful status replaces the stored
 * tokens with the permanent pair it carries. A conflict status is flattened into an ordered list
 * of conflict view models, and other failure reasons map to fixed result statuses.
 */
package com.fenlazo.signin.data.signup

import com.fenlazo.ring.common.locator.data.stores.TokensStore
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.StringUtil
import com.fenlazo.ring.gateway.api.SignupApi
import com.fenlazo.ring.gateway.model.VzwAccountType
import com.fenlazo.ring.gateway.model.VzwSignupConflictResolutionRequest
import com.fenlazo.ring.gateway.model.VzwSignupInfo
import com.fenlazo.ring.gateway.model.VzwSignupRequest
import com.fenlazo.ring.gateway.model.VzwSignupStatus
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SignupNetworkingImpl @Inject constructor(private val signupApi: SignupApi, private val tokensStore: TokensStore) : SignupNetworking {

    private val accessToken: Observable<String>
        get() {
            return tokensStore.getAccessToken().map { it.get() }
        }

    private val signupStatus: Observable<VzwSignupStatus>
        get() {
            // Built anew on each subscription, so every poll in waitForCompletedSignup reads the
            // token again and makes a fresh status request.
            return accessToken.flatMap({ signupApi.vzwGetSignupStatus(it, CorrelationId.get(), UserAgent.get()) }, false)
        }

    override val signupInfo: Single<VzwSignupInfo>
        get() {
            // Only the first emitted info is kept; if the token stream completes without one, the
            // Single fails.
            return accessToken.flatMap({ signupApi.vzwGetSignupInfo(it, CorrelationId.get(), UserAgent.get()) }, false).firstOrError()
        }

    override fun signUp(ownerMdn: String, selectedChildrenMdns: List<String>, selectedAdminMdns: List<String>,
                        acceptedTosAgreementIds: List<String>, isBasic: Boolean): Single<SignupResult> {
        val request = VzwSignupRequest()
        request.ownerMdn = ownerMdn
        request.childMdns = selectedChildrenMdns
        request.adminMdns = selectedAdminMdns
        val accountType = VzwAccountType()
        accountType.basic = isBasic
        // Basic and premium are always set as opposites.
        accountType.premium = !isBasic
        request.accountType = accountType

        // With an empty list, acceptedTos stays at the request object's default.
        if (!acceptedTosAgreementIds.isEmpty()) {
            request.acceptedTos = acceptedTosAgreementIds
        }

        // Polling starts only after the sign-up Completable finishes, which requires the token
        // stream to complete too.
        return accessToken.flatMapCompletable { signupApi.vzwSignup(it, request, CorrelationId.get(), UserAgent.get()) }
            .andThen(waitForCompletedSignup()).flatMap(::getSignupResult2)
    }

    override fun resolveActivationConflicts(resolutionAccepted: Boolean): Single<SignupResult> {
        val conflictResolutionRequest = VzwSignupConflictResolutionRequest()
        conflictResolutionRequest.setResolutionAccepted(resolutionAccepted)
        return accessToken.flatMapCompletable { signupApi.resolveActivationConflicts(it, conflictResolutionRequest, CorrelationId.get(), UserAgent.get()) }
            .andThen(waitForCompletedSignup()).flatMap(::getSignupResult2)
    }

    /**
     * Polls every 3 seconds for up to 2 minutes, so at most about 40 status requests. The first
     * completed status is emitted; if none arrives in time, the Single fails with
     * NoSuchElementException. An error from any poll ends polling at once.
     */
    fun waitForCompletedSignup(): Single<VzwSignupStatus> {
        // polls the signup status until it reports completion
        return Observable.interval(3, TimeUnit.SECONDS)
            .take(2, TimeUnit.MINUTES)
            .flatMap({ signupStatus }, false)
            .filter { signupStatus -> signupStatus.completed }.firstOrError()
    }

    fun getSignupResult2(status: VzwSignupStatus): Single<SignupResult>
    {
        if (status.successful) {
            val tokenValue = status.permanentToken
            // The stored tokens are replaced before the success result is emitted.
            tokensStore.setTokens(tokenValue.accessToken, tokenValue.refreshToken)
            return createSignupResult(SignupResult.Status.SUCCESS)

        }

        // The failure reason is matched against each status's value; an unmatched reason becomes
        // OTHER.
        if (status.failureReason == SignupResult.Status.CONFLICT_RESOLUTION_REQUIRED.value) {
            val signupResult = SignupResult()
            signupResult.status = SignupResult.Status.CONFLICT_RESOLUTION_REQUIRED
            val description = status.activationConflictDescription
            val conflictData = ArrayList<ConflictViewModel>()

            val header = StringUtil.join(description.introParagraphs.toTypedArray(), "\n")
            conflictData.add(ConflictViewModel.Header(header))

            description.sections.mapIndexed { i, section ->
                conflictData.add(ConflictViewModel.Section(section.heading, i != 0))

                section.items.map {
                    conflictData.add(ConflictViewModel.Content(it.price, it.text))
                }
            }

            conflictData.add(ConflictViewModel.Footer(description.totalPrice))

            signupResult.conflictData = conflictData
            return Single.just(signupResult)

        } else if (status.failureReason == SignupResult.Status.SERVICE_NOT_AVAILABLE_FOR_THIS_LINE.value) {
            return createSignupResult(SignupResult.Status.SERVICE_NOT_AVAILABLE_FOR_THIS_LINE)
        } else if (status.failureReason == SignupResult.Status.SYSTEM_TEMPORARILY_UNAVAILABLE.value) {
            return createSignupResult(SignupResult.Status.SYSTEM_TEMPORARILY_UNAVAILABLE)
        }

        return createSignupResult(SignupResult.Status.OTHER)
    }

    fun createSignupResult(status: SignupResult.Status): Single<SignupResult> {
        val signupResult = SignupResult()
        signupResult.status = status
        return Single.just(signupResult)
    }
}
