package com.fenlazo.locator.bizlogic.upgradeconfig

import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.data.manager.UpgradeConfigDataManager
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.UpgradeConfigEntity
import io.reactivex.Single
import javax.inject.Inject

/**
 * What this version of the app must do about upgrading, as the gateway answers for its version
 * name. An action the app does not know counts as no action.
 */
class UpgradeConfigServiceImpl @Inject constructor(
        val upgradeConfigDataManager: UpgradeConfigDataManager,
        val resourceProvider: ResourceProvider,
        val appVersionName: String) : UpgradeConfigService {

    override fun getUpgradeConfigString(): Single<UpgradeConfigEntity> =
            upgradeConfigDataManager.getUpgradeConfig(appVersionName).map { config ->
                val action = UpgradeConfigEntity.UpgradeActionEnum.values().firstOrNull { it.name == config.upgradeAction }
                if (action == null) Log.w("unknown upgrade action %s", config.upgradeAction)
                UpgradeConfigEntity(action ?: UpgradeConfigEntity.UpgradeActionEnum.NO_ACTION, config.upgradeMessage)
            }
}
