/*
 * Contract for a sign-up flow that keeps the chosen user, selected lines and conflict data as
 * mutable properties. Its calls fetch eligibility, sign up, resolve conflicts and look up a
 * pending terms identifier, which may be absent.
 */
package com.fenlazo.signin.data.signup

import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser
import com.fenlazo.signin.models.SignUpEligibility
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel
import io.reactivex.Single
import io.reactivex.Maybe

interface SignupService {
    val signupInfo: Single<SignUpEligibility>
    var signupUser: PotentialUser
    val isUserBasic: Boolean
    var selectedLines: List<AddFMViewModel>
    var conflictData: List<ConflictViewModel>
    fun signUp(isBasic: Boolean, selectedChildrenMdns: List<String>, selectedAdminMdns: List<AddFMViewModel>): Single<SignupResult>
    fun resolveConflicts(resolutionAccepted: Boolean): Single<SignupResult>
    fun getPendingTosIdentifier(): Maybe<String>
}
