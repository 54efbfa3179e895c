package com.fenlazo.locator.bizlogic.upgradeconfig

import com.fenlazo.ring.commons.entities.UpgradeConfigEntity
import io.reactivex.Single

/**
 * Whether this app version must or may be upgraded, as the gateway's upgrade config says.
 */
interface UpgradeConfigService {

    fun getUpgradeConfigString(): Single<UpgradeConfigEntity>
}
