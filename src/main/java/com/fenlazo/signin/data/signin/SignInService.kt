/*
 * Higher-level sign-in contract: two sign-in variants, the second adding keepSession, plus the
 * last username and session clearing.
 */
package com.fenlazo.signin.data.signin

import io.reactivex.Completable
import io.reactivex.Single

interface SignInService {

    fun signIn(username: String, password: String, isUiLockDisabled: Boolean): Single<SignInResult>

    fun signInWithOptions(username: String, password: String, isUiLockDisabled: Boolean, keepSession: Boolean): Single<SignInResult>

    val lastUsername: String?

    fun clearSession(): Completable

}
