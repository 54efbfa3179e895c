/*
 * A process-wide holder for the onboarding wizard's Dagger component. initialize builds a
 * ServicesComponent from the supplied services and then a FamilyOnboardingWizardComponent on top
 * of it, together with the navigator and two navigation actions. getComponent hands out that
 * component, so initialize must run before any call to getComponent.
 */
package com.fenlazo.onboardingwizard

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.onboardingwizard.internal.di.DaggerFamilyOnboardingWizardComponent
import com.fenlazo.onboardingwizard.internal.di.DaggerServicesComponent
import com.fenlazo.onboardingwizard.internal.di.FamilyOnboardingWizardComponent
import com.fenlazo.onboardingwizard.internal.di.NavigatorActionsModule
import com.fenlazo.onboardingwizard.internal.di.ServicesModule
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator

object FamilyOnboardingWizard {
    /**
     * Null until the first initialize call. After that it keeps the same instance for the life of
     * the process.
     */
    private var component: FamilyOnboardingWizardComponent? = null

    @JvmStatic
    fun initialize(
        navigator: Navigator,
        overviewService: OverviewService,
        currentGroupAndUserService: CurrentGroupAndUserService,
        userFinderService: UserFinderService,
        limitsService: LimitsService,
        premiumService: PremiumService,
        onboardingActionService: OnboardingActionService,
        dashboardAction: Action<*>,
        onboardingAddHome: Action<*>
    ) {
        // Only the first call builds anything. Later calls leave the existing component in place
        // and ignore their arguments.
        if (component == null) {
            // The services component is built first because the wizard component declares it as a
            // dependency and needs a ready instance.
            val servicesComponent = DaggerServicesComponent.builder()
                .setServicesModule(
                    ServicesModule(
                        overviewService,
                        currentGroupAndUserService,
                        userFinderService,
                        limitsService,
                        premiumService,
                        onboardingActionService
                    )
                )
                .build()
            // All three builder inputs are set here, because Dagger's build() throws if a required
            // dependency or module instance is missing.
            component = DaggerFamilyOnboardingWizardComponent
                .builder()
                .navigator(navigator)
                .servicesComponent(servicesComponent)
                .navigatorActions(
                    NavigatorActionsModule(
                         dashboardAction,
                        onboardingAddHome
                    )

                )
                .build()
        }
    }

    /**
     * Throws IllegalStateException with the given message if initialize has not run yet.
     */
    @JvmStatic
    fun getComponent(): FamilyOnboardingWizardComponent =
        checkNotNull(component) {
            "Family Onboarding Wizard was not initialized!"
        }
}
