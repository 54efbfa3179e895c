/*
 * Implements the A/B experiment service by forwarding each call unchanged to the data manager and
 * returning its Completable or Single as is. This class holds no state of its own beyond the
 * manager. It enforces no order among initialize, fetch, activate, refresh and sync, so any
 * required sequence is left to callers and the manager.
 */
package com.fenlazo.locator.bizlogic.optimizely

import android.app.Application
import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager
import com.fenlazo.ring.commons.entities.optimizely.ABKey
import com.fenlazo.ring.commons.entities.optimizely.Variant
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class OptimizelyABExperimentServiceImpl @Inject constructor(
    val dataManager: OptimizelyABExperimentDataManager
) : ABExperimentService {

    /**
     * The Application argument is ignored; only the Firebase id is passed on.
     */
    override fun initialize(application: Application, fireBaseId: String) {
        dataManager.initialize(fireBaseId)
    }

    /**
     * This method and the other Rx-returning methods here do not subscribe to what they return;
     * the caller must subscribe.
     */
    override fun activateExperiments(): Completable {
        return dataManager.activateExperiments()
    }

    override fun refreshExperiments(): Completable {
        return dataManager.refreshExperiments()
    }

    override fun syncExperiments(): Completable {
        return dataManager.syncExperiments()
    }

    override fun setShouldUsePairAllVariantFlow(shouldUsePairAllVariantFlow: Boolean) {
        dataManager.setShouldUsePairAllVariantFlow(shouldUsePairAllVariantFlow)
    }

    override fun getVariant(key: ABKey): Single<out Variant> {
        return dataManager.getVariant(key)
    }

    override fun fetchExperiments(): Completable {
        return dataManager.fetchExperiments()
    }

    override fun trackVariantA(): Completable {
        return dataManager.trackVariantA()
    }

    override fun trackConversion(): Completable {
        return dataManager.trackConversion()
    }


}
