/*
 * Sign-in data contract: verifying and signing in each emit a SignInResult, and the other two
 * query or clear stored tokens.
 */
package com.fenlazo.signin.data.signin

import io.reactivex.Completable
import io.reactivex.Single

interface SignInDataProvider {
    fun hasStoredTokens(): Single<Boolean>
    fun verifyCredentials(username: String, password: String, isUiLockDisabled: Boolean): Single<SignInResult>
    fun signIn(username: String, password: String, isUiLockDisabled: Boolean, clientVersion: String): Single<SignInResult>
    fun clearTokens(): Completable
}
