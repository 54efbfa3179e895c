/*
 * Presenter for the create-geofence-rule screen, built by Dagger through constructor injection and
 * bound to the contract's View through BasePresenter.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.createrule

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService
import com.fenlazo.ring.commons.base.BasePresenter

import javax.inject.Inject

/**
 * rulesService is a constructor parameter, not a property, so it is reachable only during
 * construction.
 */
class CreateGeofenceRulePresenter @Inject constructor(rulesService: GeofenceAnomalyRulesService
) :
        BasePresenter<CreateGeofenceRuleContract.View>(), CreateGeofenceRuleContract.Presenter {

    @ActivityScope
    interface Injector {
    }
}
