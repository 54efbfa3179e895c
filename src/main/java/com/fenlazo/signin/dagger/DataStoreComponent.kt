/*
 * Interface under DataScope exposing the lockout store, tokens store and logout handler;
 * DataStoreModule has one method returning each of these types.
 */
package com.fenlazo.signin.dagger

import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.ring.common.dagger.DataScope
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore

@DataScope
interface DataStoreComponent {

    fun lockoutStore(): LockoutStore

    fun tokensStore(): TokensStore

    fun logoutHandler(): LogoutHandler
}
