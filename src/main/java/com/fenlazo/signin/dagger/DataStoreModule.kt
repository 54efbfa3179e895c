/*
 * Module built from a tokens store, a SharedPreferences credentials cache and a logout handler;
 * each of its methods is marked DataScope. Two methods hand back their constructor argument, while
 * lockoutStore derives a store from the preferences.
 */
package com.fenlazo.signin.dagger

import android.content.SharedPreferences
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.ring.common.dagger.DataScope
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore
import dagger.Module

@Module
class DataStoreModule(private val tokensStore: TokensStore, private val credentialsCache: SharedPreferences, private val logoutHandler: LogoutHandler) {

    @DataScope
    fun tokensStore() = tokensStore

    /**
     * Unlike the other two methods, this one does not return a stored field; it constructs a new
     * LockoutStore over credentialsCache on every call.
     */
    @DataScope
    fun lockoutStore(): LockoutStore = LockoutStore(credentialsCache)

    @DataScope
    fun logoutHandler() = logoutHandler
}
