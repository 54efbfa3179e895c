/*
 * Dagger module that turns six service instances passed to its constructor into bindings. Each
 * property getter is a @Provides method scoped to ServicesScope.
 */
package com.fenlazo.onboardingwizard.internal.di

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.dagger.ServicesScope
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.limits.LimitsService

import dagger.Module
import dagger.Provides

/**
 * Because scoped bindings are cached per component, each ServicesComponent hands out exactly the
 * instances given here.
 */
@Module
class ServicesModule(@get:Provides @get:ServicesScope val overviewService: OverviewService,
                     @get:Provides @get:ServicesScope val currentGroupAndUserService: CurrentGroupAndUserService,
                     @get:Provides @get:ServicesScope val userFinderService: UserFinderService,
                     @get:Provides @get:ServicesScope val limitsService: LimitsService,
                     @get:Provides @get:ServicesScope val premiumService: PremiumService,
                     @get:Provides @get:ServicesScope val onboardingActionService: OnboardingActionService)
