/*
 * Turns sign-in network responses into stored state. signIn calls authenticate, and on Success or
 * SignUpRequired it waits for the previous session to be cleared, then updates the UI lock flags,
 * and last writes any returned token pair into TokensStore before emitting the bare result.
 * verifyCredentials only checks credentials and adjusts the lock flags; it never touches tokens.
 * hasStoredTokens and clearTokens read and reset the same TokensStore that signIn writes to.
 */
package com.fenlazo.signin.data

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore
import com.fenlazo.ring.gateway.model.Token
import com.fenlazo.signin.data.signin.SignInDataProvider
import com.fenlazo.signin.data.signin.SignInNetworking
import com.fenlazo.signin.data.signin.SignInResult
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SignInDataProviderImpl @Inject constructor(private val networking: SignInNetworking,
                                                 private val tokensStore: TokensStore,
                                                 private val lockoutStore: LockoutStore,
                                                 private val logoutHandler: LogoutHandler)  : SignInDataProvider {

    override fun signIn(username: String, password: String, isUiLockDisabled: Boolean, clientVersion: String): Single<SignInResult> {
        return networking.authenticate(username, password, clientVersion)
                .flatMap {
                    // on a successful result, let the logout handler finish before passing the response on
                    if(it.signInResult is SignInResult.Success || it.signInResult is SignInResult.SignUpRequired) {
                        // toSingleDefault re-emits the same response once the clear completes; if
                        // clearing fails, the Single errors, so the lock flags are not changed and
                        // no tokens are saved.
                        return@flatMap logoutHandler.clearPreviousSession().toSingleDefault(it)
                    } else {
                        return@flatMap Single.just(it)
                    }
                }
                .doOnSuccess {
                    if (it.signInResult is SignInResult.Success || it.signInResult is SignInResult.SignUpRequired) {
                        // Unlocks the UI, then stores lockable as the inverse of the caller's
                        // flag, e.g. isUiLockDisabled=true stores lockable=false; this runs only
                        // after the previous session was cleared.
                        lockoutStore.setUiLocked(false)
                        lockoutStore.setUiLockable(!isUiLockDisabled)
                    }
                }
                .map {
                    // saveTokens runs for every result, but only responses carrying a token write
                    // to the store, including SignUpRequired, whose token comes from the 402 body.
                    saveTokens(it)
                }
    }

    override fun verifyCredentials(username: String, password: String, isUiLockDisabled: Boolean): Single<SignInResult> {
        return networking.verifyCredentials(username, password)
                .map {
                    it.signInResult
                }
                .doOnSuccess {
                    // Only Success updates the lock flags here; verify responses carry no token,
                    // so nothing is stored.
                    if (it is SignInResult.Success) {
                        lockoutStore.setUiLocked(false)
                        lockoutStore.setUiLockable(!isUiLockDisabled)
                    }
                }
    }

    override fun hasStoredTokens(): Single<Boolean> {
        // Combines a presence check of the access token with one of the refresh token into one
        // Boolean.
        return WhereUtil.both(WhereUtil.hasValue(tokensStore.accessToken), WhereUtil.hasValue(tokensStore.refreshToken))
    }

    override fun clearTokens(): Completable {
        // ignoreElements drops whatever clearTokens emits and keeps only its completion or error.
        return tokensStore.clearTokens().ignoreElements()
    }

    private fun saveTokens(response: SignInNetworking.Response): SignInResult {
        // Destructures the data class by position: result first, then the nullable token.
        val (result, authToken: Token?) = response
        if (authToken != null) {
            tokensStore.setTokens(authToken.getAccessToken(), authToken.getRefreshToken())
        }
        return result
    }
}
