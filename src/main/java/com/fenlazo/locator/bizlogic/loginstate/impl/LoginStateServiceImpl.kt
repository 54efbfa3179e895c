package com.fenlazo.locator.bizlogic.loginstate.impl

import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import io.reactivex.Single
import javax.inject.Inject

/**
 * A user is signed in on this device while the tokens store holds an access token.
 */
class LoginStateServiceImpl @Inject constructor(
        val tokensStore: TokensStore,
        val adminService: AdminService,
        val pendingLogoutService: PendingLogoutService) : LoginStateService {

    override fun isLoggedIn(): Single<Boolean> =
            tokensStore.getAccessToken().first(com.fenlazo.ring.common.locator.rx2.Optional.empty()).map { it.isPresent }

    /** The same check: the parent app signs in users only, never a device on its own. */
    override fun isUserLoggedIn(): Single<Boolean> = isLoggedIn()
}
