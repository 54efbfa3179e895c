/*
 * Interface under ApiScope exposing the signup and sign-in networking objects along with the
 * lockout store, tokens store and logout handler. Those last three are the same types
 * DataStoreComponent exposes, so both interfaces give access to them.
 */
package com.fenlazo.signin.dagger

import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.ring.common.dagger.ApiScope
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore
import com.fenlazo.signin.data.signin.SignInNetworking
import com.fenlazo.signin.data.signup.SignupNetworking

@ApiScope
interface NetworkingComponent {

    fun signupNetworking(): SignupNetworking

    fun signInNetworking(): SignInNetworking

    fun lockoutStore(): LockoutStore

    fun tokensStore(): TokensStore

    fun logoutHandler(): LogoutHandler

}
