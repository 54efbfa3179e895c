package com.fenlazo.locator.bizlogic.auth.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.auth.AuthenticationService
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.locator.bizlogic.auth.SignInHandler
import com.fenlazo.locator.data.manager.AuthenticationDataManager
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Sign-in and sign-out for the app graph. The credentials themselves go to the gateway through
 * the sign-in module (SignInService); this service runs the app's part once they are accepted.
 */
class AuthenticationServiceImpl @Inject constructor(
        private val authenticationDataManager: AuthenticationDataManager,
        private val appVersionPublisherService: AppVersionPublisherService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val logoutHandler: LogoutHandler,
        private val signInHandler: SignInHandler
) : AuthenticationService {

    /** Succeeds once a user is signed in and the app's sign-in steps have run. */
    override fun authenticate(username: String, password: String, saveAccount: Boolean): Single<Boolean> =
            currentGroupAndUserService.currentUser.isEmpty.flatMap { noUser ->
                if (noUser) Single.just(false)
                else signInHandler.handleSignIn()
                        .andThen(appVersionPublisherService.publishAppVersion())
                        .toSingleDefault(true)
            }

    override fun logout(): Completable = logoutHandler.logout()
}
