/*
 * Interface under DataProviderScope with three accessors: the signup data manager, the sign-in
 * data provider and the logout handler.
 */
package com.fenlazo.signin.dagger

import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.ring.common.dagger.DataProviderScope
import com.fenlazo.signin.data.signin.SignInDataProvider
import com.fenlazo.signin.data.signup.SignupDataManager

@DataProviderScope
interface DataManagerComponent {

    fun signupDataManager(): SignupDataManager

    fun signInDataProvider(): SignInDataProvider

    fun logoutHandler(): LogoutHandler
}
