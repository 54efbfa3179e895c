/*
 * Dependent components see only the bindings listed here. These are four services supplied by
 * ServicesModule under ServicesScope.
 */
package com.fenlazo.onboardingwizard.internal.di

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.dagger.ServicesScope
import com.fenlazo.ring.limits.LimitsService

import dagger.Component

/**
 * The scope has to match the scope on ServicesModule's provides methods, or Dagger rejects the
 * graph.
 */
@ServicesScope
@Component(modules = [ServicesModule::class])
interface ServicesComponent {

    val userFinderService: UserFinderService

    val currentGroupAndUserService: CurrentGroupAndUserService

    val onboardingActionService: OnboardingActionService

    val limitsService: LimitsService
}
