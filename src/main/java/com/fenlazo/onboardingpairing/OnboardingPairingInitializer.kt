/*
 * Builds the OnboardingPairingComponent from services that Dagger injects into this initializer,
 * and stores it through the component's companion. The constructor takes the same eight service
 * types that the component builder asks for, and initialize() passes each one to its matching
 * setter. The order of the setters does not matter, but all eight must be set or build() fails.
 * Until initialize() has run, this component has not been stored for
 * OnboardingPairingComponent.get().
 */
package com.fenlazo.onboardingpairing

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.pairall.PairAllService

import javax.inject.Inject

class OnboardingPairingInitializer @Inject constructor(
    private val currentGroupAndUserService: CurrentGroupAndUserService,
    private val enrollmentStateManager: EnrollmentStateManager,
    private val filterSortUserService: FilterSortUserService,
    private val pairAllService: PairAllService,
    private val profileImageGetter: ProfileImageGetter,
    private val resourceProvider: ResourceProvider,
    private val singleDeviceService: SingleDeviceService,
    private val onboardingActionService: OnboardingActionService
) : ProjectInitializer {

    override fun initialize() {
        // Dagger generates DaggerOnboardingPairingComponent from the @Component interface, so a
        // setter added to that builder has to be called here as well.
        OnboardingPairingComponent.set(DaggerOnboardingPairingComponent.builder()
            .setCurrentGroupAndUserService(currentGroupAndUserService)
            .setEnrollmentStateManager(enrollmentStateManager)
            .setFilterSortUserService(filterSortUserService)
            .setPairAllService(pairAllService)
            .setProfileImageGetter(profileImageGetter)
            .setResourceProvider(resourceProvider)
            .setSingleDeviceService(singleDeviceService)
            .setOnboardingActionService(onboardingActionService)
            .build())
    }
}
