/*
 * Declares the view and presenter contract for the create-geofence-rule screen, plus an
 * activity-scoped Dagger component that builds its presenter.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.createrule

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.base.ConductorContract

interface CreateGeofenceRuleContract {
    interface View : ConductorContract.View
    interface Presenter : ConductorContract.Presenter<View>

    /**
     * Dagger generates DaggerCreateGeofenceRuleContract_Injector from this interface, with
     * SdkProvisions supplied as a component dependency.
     */
    @ActivityScope
    @dagger.Component(dependencies = [SdkProvisions::class])
    interface Injector {
        fun createPresenter(): CreateGeofenceRulePresenter
    }
}
