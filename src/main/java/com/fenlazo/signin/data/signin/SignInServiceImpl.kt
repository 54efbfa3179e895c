/*
 * Signs a user in through the data provider, then does the follow-up work each outcome needs: a
 * logout for a locked or suspended account, or saving the username, recording first-seen data,
 * running the sign-in handler and posting a login event. signIn chooses a path by whether tokens
 * are stored. With tokens it only verifies credentials; without them it runs the full
 * signInWithOptions flow. Both paths record success or failure analytics, except on a
 * sign-up-required result.
 */
package com.fenlazo.signin.data.signin

import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.locator.bizlogic.auth.SignInHandler
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.analytics.SignInEvents
import com.fenlazo.ring.common.events.UserSessionDidLoginEvent
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStatePreferences
import com.fenlazo.signin.data.signin.SignInResult.Locked
import com.fenlazo.signin.data.signin.SignInResult.SignUpRequired
import com.fenlazo.signin.data.signin.SignInResult.Success
import com.fenlazo.signin.data.signin.SignInResult.Suspended
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SignInServiceImpl @Inject constructor(
    private val dataProvider: SignInDataProvider,
    private val logoutHandler: LogoutHandler,
    private val appVersionPublisherService: AppVersionPublisherService,
    private val signInEvents: SignInEvents,
    private val signInHandler: SignInHandler,
    private val firstSeenService: FirstSeenService
) : SignInService {

    /**
     * Read from the login preferences on each access; signInWithOptions writes it for every result
     * that is not locked or suspended.
     */
    override val lastUsername: String?
        get() = LoginStatePreferences.getLastUserName()

    override fun signInWithOptions(username: String, password: String, rememberLogin: Boolean, accountChanged: Boolean): Single<SignInResult> {
        // The sign-in request is subscribed only after the clear-tokens Completable finishes, and
        // it carries the current app version.
        return dataProvider.clearTokens().andThen(dataProvider.signIn(username, password, rememberLogin, appVersionPublisherService.appVersion))
            .flatMap { result ->
                val flow: Single<SignInResult>
                if (result is Locked || result is Suspended) {
                    // A locked or suspended account is logged out and the same result is emitted
                    // once logout completes; the username is not saved in this case.
                    flow = logoutHandler.logout().toSingleDefault(result)
                } else {
                    LoginStatePreferences.setLastUserName(username)
                    flow = when (result) {
                        is Success -> {
                            firstSeenService.setFirstSeen(result.firstSeen)
                            // The login event is posted only if the sign-in handler completes; if
                            // it errors, the caller gets that error instead of a result.
                            signInHandler.handleSignIn()
                                    .doOnComplete { EventBus.getDefault().post(UserSessionDidLoginEvent()) }
                                    .toSingleDefault(result)
                                    .map { _ ->
                                        if (accountChanged) {
                                            // Still counted as a success by the analytics step
                                            // below.
                                            SignInResult.SuccessWithAccountChanged()
                                        } else {
                                            result
                                        }
                                    }
                        }
                        else -> {
                            Single.just(result)
                        }
                    }
                }
                flow
            }.doOnSuccess { result ->
                if (result is SignUpRequired) {
                    // A sign-up-required result records neither success nor failure.
                    return@doOnSuccess
                }

                if (result is Success || result is SignInResult.SuccessWithAccountChanged) {
                    // The second argument is false on this path and true on the verify-credentials
                    // path in signIn.
                    signInEvents.recordSignIn(rememberLogin, false)
                } else {
                    signInEvents.recordSignInFailure(rememberLogin, false)
                }
            }
    }

    override fun signIn(username: String, password: String, rememberLogin: Boolean): Single<SignInResult> {
        return dataProvider.hasStoredTokens().flatMap { isLoggedIn ->
            val result: Single<SignInResult>

            if (isLoggedIn) {
                // Unlike signInWithOptions, this path keeps the existing tokens, saves no username
                // and skips the first-seen update and the sign-in handler.
                result = dataProvider.verifyCredentials(username, password, rememberLogin).flatMap { res ->
                            if (res is Locked || res is Suspended) {
                                logoutHandler.logout().toSingleDefault(res)
                            } else {
                                Single.just(res)
                            }
                        }
                        .doOnSuccess { result2 ->
                            if (result2 is SignUpRequired) {
                                return@doOnSuccess
                            }
                            if (result2 is Success) {
                                EventBus.getDefault().post(UserSessionDidLoginEvent())
                                signInEvents.recordSignIn(rememberLogin, true)
                            } else {
                                signInEvents.recordSignInFailure(rememberLogin, true)
                            }
                        }
            } else {
                result = signInWithOptions(username, password, rememberLogin, false)
            }

            result
        }
    }

    override fun clearSession(): Completable {
        // Does no work and completes at once.
        return Completable.complete()
    }
}
