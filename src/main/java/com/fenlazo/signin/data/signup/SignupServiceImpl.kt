/*
 * Holds the in-progress sign-up state and drives the sign-up flow through the data manager.
 * Reading signupInfo fetches eligibility, rebuilds signupUser from the response and sets the
 * pairing-variant flag. signUp and resolveConflicts then submit the user's choices; on success,
 * each signs in and pushes the selected lines to the user service. selectedLines, signupUser and
 * conflictData are shared mutable state, so signupInfo should succeed before signUp, which takes
 * its mdn from signupUser, and signUp must run before any line update reads selectedLines.
 */
package com.fenlazo.signin.data.signup

import com.fenlazo.locator.bizlogic.auth.SignInHandler
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.user.UserService
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser
import com.fenlazo.signin.models.SignUpEligibility
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class SignupServiceImpl @Inject constructor(
    private val abExperimentService: ABExperimentService,
    private val signupDataManager: SignupDataManager,
    private val userService: UserService,
    private val signInHandler: SignInHandler
) : SignupService {

    /**
     * Assigned only in signUp; resolveConflicts reads it through updateUserLines, so calling that
     * first throws UninitializedPropertyAccessException.
     */
    override lateinit var selectedLines: List<AddFMViewModel>
    override var signupUser = PotentialUser()
    override var conflictData: List<ConflictViewModel> = listOf()


    override fun getPendingTosIdentifier(): Maybe<String> {
        Log.d("Pending TOS ${signupUser.pendingAgreementIds}")

        // Emits only the first pending agreement id, or completes empty when the list is null or
        // empty; for ["a", "b"] it emits "a".
        return if (signupUser.pendingAgreementIds.isNullOrEmpty())
            Maybe.empty()
        else
            Maybe.fromCallable { signupUser.pendingAgreementIds[0] }
    }


    override val signupInfo: Single<SignUpEligibility>
        get() = signupDataManager.signupInfo
                .doOnSuccess {
                    // A missing flag in the response counts as false.
                    abExperimentService.setShouldUsePairAllVariantFlow(it.usePairingVariantFlow ?: false)

                    val signupInfo = it
                    // Replaces the whole signupUser, so any field not passed here falls back to
                    // PotentialUser's defaults. Children come first in possibleLines, then admins,
                    // all with empty nicknames.
                    signupUser = with(signupInfo) {
                        PotentialUser(
                                mdn = ownerMdn,
                                possibleLines = (potentialChildren ?: listOf()).map {
                                    AddFMViewModel(
                                            mdn = it,
                                            nickName = "",
                                            isPotentialAdmin = false)
                                } + (potentialAdmins ?: listOf()).map {
                                    AddFMViewModel(
                                            mdn = it,
                                            nickName = "",
                                            isPotentialAdmin = true)
                                },
                                pendingAgreementIds = pendingTos)
                    }
                }.map {
                    it.run {
                        SignUpEligibility(
                                isEligible = eligibleForSignup,
                                isSingleLine = potentialChildren == null,
                                useSelectAPlan = useSelectAPlanVariantFlow ?: false,
                                shouldShowBasicPromo = enableFreeBasicTrialPromo ?: false)
                    }
                }.doOnSuccess { Log.d("SignUpDTO - $it") }

    override val isUserBasic: Boolean get() = signupUser.isBasic


    override fun signUp(basic: Boolean, acceptedTos: List<String>, children: List<AddFMViewModel>): Single<SignupResult> {
        val mdn = signupUser.mdn
        selectedLines = children
        // The chosen lines are split on isPotentialAdmin into a child mdn list and an admin mdn
        // list.
        return signupDataManager.signUp(mdn, selectedLines.filterNot { it.isPotentialAdmin }.map { it.mdn },
                selectedLines.filter { it.isPotentialAdmin }.map { it.mdn }, acceptedTos, basic).flatMap {
            var signUpResultSingle = Single.just(it)
            when (it.status) {
                SignupResult.Status.SUCCESS -> {
                    // On success the chain signs in, updates lines, prunes accepted agreements and
                    // only then emits the original result; if any step errors, the whole Single
                    // fails. For example, pending [a, b] with accepted [a] leaves [b].
                    signUpResultSingle = signInHandler.signIn()
                            .andThen(updateUserLines())
                            .andThen(Completable.fromCallable {
                                // Accepted agreements are no longer pending
                                signupUser = signupUser.run {
                                    PotentialUser(
                                            assetId = assetId,
                                            mdn = this.mdn,
                                            isBasic = basic,
                                            possibleLines = possibleLines,
                                            pendingAgreementIds = pendingAgreementIds.filterNot {
                                                it in acceptedTos
                                            }.toMutableList()
                                    )
                                }
                            })
                            .andThen(signUpResultSingle)
                }
                // Kept for the conflict screen; any other status passes through unchanged.
                SignupResult.Status.CONFLICT_RESOLUTION_REQUIRED -> {
                    conflictData = it.conflictData
                }
                else -> {
                }
            }
            signUpResultSingle
        }
    }

    override fun resolveConflicts(resolveFlag: Boolean): Single<SignupResult> {
        return signupDataManager.resolveActivationConflicts(resolveFlag).flatMap { signupResult ->
            if (signupResult.status == SignupResult.Status.SUCCESS) {
                // Uses selectedLines from the last signUp call and, unlike signUp, leaves
                // signupUser's pending agreements untouched.
                signInHandler.signIn().andThen(updateUserLines()).toSingleDefault(signupResult)
            } else {
                Single.just(signupResult)
            }
        }
    }

    private fun updateUserLines(): Completable {
        return userService.updateLines(selectedLines)
    }
}
