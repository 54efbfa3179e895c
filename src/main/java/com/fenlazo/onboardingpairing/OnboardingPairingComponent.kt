/*
 * Declares a Dagger component that has no modules and only re-exposes eight services supplied from
 * outside through its builder. Each builder setter binds the given object as an instance. Each
 * getter is a provision method, which lets dependent components such as
 * IncompletePairingContract.Injector inject that type. The built component is stored in the
 * companion.
 */
package com.fenlazo.onboardingpairing

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.dagger.ComponentInitializer
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.pairall.PairAllService

import dagger.BindsInstance
import dagger.Component

@Component
interface OnboardingPairingComponent {

    /**
     * The companion inherits set and get from ComponentInitializer. OnboardingPairingInitializer
     * stores the built component here and IncompletePairingContract.Injector.create reads it back,
     * so initialization must run before any injector is created.
     */
    companion object : ComponentInitializer<OnboardingPairingComponent>()

    @Component.Builder
    interface Builder {

        fun setCurrentGroupAndUserService(@BindsInstance currentGroupAndUserService : CurrentGroupAndUserService): Builder

        fun setEnrollmentStateManager(@BindsInstance enrollmentStateManager: EnrollmentStateManager): Builder

        fun setOnboardingActionService(@BindsInstance onboardingActionService : OnboardingActionService): Builder

        fun setSingleDeviceService(@BindsInstance singleDeviceService: SingleDeviceService): Builder

        fun setProfileImageGetter(@BindsInstance profileImageGetter: ProfileImageGetter): Builder

        fun setFilterSortUserService(@BindsInstance filterSortUserService: FilterSortUserService): Builder

        fun setResourceProvider(@BindsInstance resourceProvider: ResourceProvider): Builder

        fun setPairAllService(@BindsInstance pairAllService: PairAllService): Builder

        /**
         * Dagger's generated build() throws IllegalStateException if any of these non-nullable
         * instances was never set.
         */
        fun build() : OnboardingPairingComponent
    }

    fun getCurrentGroupAndUserService(): CurrentGroupAndUserService

    fun getEnrollmentStateManager(): EnrollmentStateManager

    fun getOnboardingActionService(): OnboardingActionService

    fun getSingleDeviceService(): SingleDeviceService

    fun getProfileImageGetter(): ProfileImageGetter

    fun getFilterSortUserService(): FilterSortUserService

    fun getResourceProvider(): ResourceProvider

    fun getPairAllService(): PairAllService
}
