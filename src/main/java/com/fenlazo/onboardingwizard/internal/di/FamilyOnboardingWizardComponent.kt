/*
 * Dagger component for the onboarding wizard. It takes the services it exposes from
 * ServicesComponent, takes two qualified Action bindings from NavigatorActionsModule, and binds
 * the Navigator as an instance.
 */
package com.fenlazo.onboardingwizard.internal.di

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.dagger.SubprojectScope
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator

import dagger.BindsInstance
import dagger.Component

@SubprojectScope
@Component(
    dependencies = [ServicesComponent::class],
    modules = [NavigatorActionsModule::class]
)
interface FamilyOnboardingWizardComponent {

    /**
     * Dagger can satisfy these services only because ServicesComponent exposes matching provision
     * methods.
     */
    val userFinderService: UserFinderService

    val currentGroupAndUserService: CurrentGroupAndUserService

    val onboardingActionService: OnboardingActionService

    /**
     * Both actions are Action<*>, so the qualifiers are what tell Dagger which binding to use.
     */
    @get:DashboardAction
    val dashboardAction: Action<*>

    @get:OnboardingAddHomeAction
    val onboardingAddHomeAction: Action<*>

    val limitsService: LimitsService

    @Component.Builder
    interface Builder {
        /**
         * ServicesComponent and the module have no defaults, so both must be passed in before
         * build().
         */
        fun servicesComponent(servicesComponent: ServicesComponent): Builder
        @BindsInstance fun navigator(navigator: Navigator): Builder
        fun navigatorActions(navigatorActions: NavigatorActionsModule): Builder
        fun build(): FamilyOnboardingWizardComponent
    }
}
