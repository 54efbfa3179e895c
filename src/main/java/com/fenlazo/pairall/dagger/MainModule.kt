package com.fenlazo.pairall.dagger

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore
import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.pairall.PairAllService
import javax.inject.Singleton

/**
 * Dependency injection module for Pair All
 */
class MainModule(
        @get:Singleton val abExperimentService: ABExperimentService,
        @get:Singleton val currentGroupAndUserService: CurrentGroupAndUserService,
        @get:Singleton val enrollmentStateManager: EnrollmentStateManager,
        @get:Singleton val meService: MeService,
        @get:Singleton val tosService: TosService,
        @get:Singleton val pairAllService: PairAllService,
        @get:Singleton val pairingExperimentStore: PairingExperimentStore,
        @get:Singleton val filterSortUserService: FilterSortUserService,
        @get:Singleton val navigator: Navigator
)
