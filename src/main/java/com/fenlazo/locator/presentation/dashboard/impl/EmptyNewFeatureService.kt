/*
 * A NewFeatureService that never offers anything: the pending flag always reads false, the dialog
 * check always emits false, and no feature model is produced.
 */
package com.fenlazo.locator.presentation.dashboard.impl

import com.fenlazo.locator.presentation.dashboard.NewFeatureModel
import com.fenlazo.locator.presentation.dashboard.NewFeatureService
import com.fenlazo.ring.commons.entities.User

import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

class EmptyNewFeatureService @Inject constructor() : NewFeatureService {
    override var hasPendingDashboardFeatureDialog: Boolean
        get() = false
        set(value) {}

    override fun shouldShowDashboardFeatureDialog(): Single<Boolean> {
        return Single.just(false)
    }

    override fun getNewFeatureModel(user: User): Maybe<NewFeatureModel> {
        // Subscribers get completion with no value.
        return Maybe.empty()
    }
}
