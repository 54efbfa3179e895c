/*
 * Decides whether kids-plan unlimited data is on, trusting a local preference first and asking the
 * backend's carrier config only when that preference is false.
 */
package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.locator.data.stores.KidsPlanUnlimitedDataStore
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService
import com.fenlazo.ring.common.logging.Log

import io.reactivex.Single

import javax.inject.Inject

class SystemInfoServiceImpl @Inject constructor(
    private val overviewDataManager: OverviewDataManager,
    private val prefStore: KidsPlanUnlimitedDataStore
) : SystemInfoService {
    override fun isKidsPlanUnlimitedDataEnabled(): Single<Boolean> {
        // The preference is read when the method is called, not when the returned Single is
        // subscribed, so a change made in between is not seen.
        val prefEnabled = prefStore.getEnabled()
        Log.d("PrefEnabled - $prefEnabled")
        // A true preference short-circuits to Single.just(true) without touching the overview. A
        // locally set true therefore wins even if the backend flag is false.
        return if(prefEnabled) {
            Single.just(prefEnabled)
        } else {
            // The fallback is not written back to the preference. A null carrierConfig or null
            // flag maps to false, while an error from allData passes through to the subscriber as
            // an error rather than false.
            overviewDataManager.allData.map { it.systemInfo }.map {
                it.carrierConfig?.justKidsUnlimitedDataEnabled ?: false
            }.doOnSuccess {
                Log.d("BE flag - $it")
            }
        }
    }
}
