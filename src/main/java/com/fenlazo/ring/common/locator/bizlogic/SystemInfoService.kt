package com.fenlazo.ring.common.locator.bizlogic

import io.reactivex.Single

/**
 * Facts about the account's plan that the backend's system info gives.
 */
interface SystemInfoService {
    /** Whether kids-plan lines have unlimited data (so data limits don't apply). */
    fun isKidsPlanUnlimitedDataEnabled(): Single<Boolean>
}
