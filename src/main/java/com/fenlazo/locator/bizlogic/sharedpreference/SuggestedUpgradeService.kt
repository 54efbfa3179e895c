package com.fenlazo.locator.bizlogic.sharedpreference

import io.reactivex.Single

/**
 * Remembers when a suggested (not forced) upgrade was last offered, so it is not offered on every start.
 */
interface SuggestedUpgradeService {

    fun shouldShowSuggestedUpgrade(): Single<Boolean>

    fun markSuggestedUpgradeShown()
}
