package com.fenlazo.cni.verizon.activity.dagger

import com.fenlazo.ring.common.locator.data.stores.TokensStore

/**
 * Hands the app's tokens store to the component.
 */
class DataStoreModule(private val tokensStore: TokensStore) {

    fun tokensStore(): TokensStore = tokensStore
}
