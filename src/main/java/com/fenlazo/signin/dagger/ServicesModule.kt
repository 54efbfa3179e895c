/*
 * Holds twenty-two services passed in at construction and hands each one back from a method marked
 * ServicesScope. Three more methods take a concrete implementation (SignInMigrationHelperImpl,
 * SignInServiceImpl, SignupServiceImpl) and return it typed as its interface. No method creates or
 * wraps an object; each one returns either a stored field or its own argument. Some of the types
 * returned here, such as UserService, MeService, Navigator, PairAllService and SignInHandler, are
 * not among ServicesComponent's accessors.
 */
package com.fenlazo.signin.dagger

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.auth.SignInHandler
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.user.UserService
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.locator.presentation.dashboard.NewFeatureService
import com.fenlazo.ring.common.dagger.ServicesScope
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.pairall.PairAllService
import com.fenlazo.signin.data.migration.SignInMigrationHelper
import com.fenlazo.signin.data.migration.SignInMigrationHelperImpl
import com.fenlazo.signin.data.signin.SignInService
import com.fenlazo.signin.data.signin.SignInServiceImpl
import com.fenlazo.signin.data.signup.SignupService
import com.fenlazo.signin.data.signup.SignupServiceImpl
import dagger.Module

/**
 * Each of the twenty-two constructor parameters has exactly one matching method below that returns
 * it. Adding a parameter therefore needs its own method if it is to be handed out.
 */
@Module
class ServicesModule(
        private val firstTermsService: FirstTermsService,
        private val signInHandler: SignInHandler,
        private val adminService: AdminService,
        private val appVersionPublisherService: AppVersionPublisherService,
        private val pairAllService: PairAllService,
        private val userService: UserService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val singleDeviceService: SingleDeviceService,
        private val meService: MeService,
        private val tosService: TosService,
        private val navigator: Navigator,
        private val attributionUtils: AttributionUtils,
        private val newFeatureService: NewFeatureService,
        private val vzwSubscriptionService: VzwSubscriptionService,
        private val editUserService: EditUserService,
        private val userFinderService: UserFinderService,
        private val premiumService: PremiumService,
        private val firstSeenService: FirstSeenService,
        private val onboardingActionService: OnboardingActionService,
        private val abExperimentService: ABExperimentService,
        private val feedbackService: FeedbackService
) {
    /**
     * Returns the given SignInMigrationHelperImpl under its interface type, so callers see only
     * SignInMigrationHelper. The object itself is whatever the caller passed in.
     */
    @ServicesScope
    fun signInMigrationHelper(impl: SignInMigrationHelperImpl): SignInMigrationHelper {
        return impl
    }

    /**
     * Returns the AdminService reference given at construction; every call yields that same
     * object.
     */
    @ServicesScope
    fun adminService(): AdminService {
        return adminService
    }

    @ServicesScope
    fun appVersionPublisherService(): AppVersionPublisherService {
        return appVersionPublisherService
    }

    @ServicesScope
    fun attributionUtils(): AttributionUtils {
        return attributionUtils
    }

    @ServicesScope
    fun currentGroupAndUserService(): CurrentGroupAndUserService {
        return currentGroupAndUserService
    }

    @ServicesScope
    fun singleDeviceService(): SingleDeviceService {
        return singleDeviceService
    }

    /**
     * EditUserService is held and returned here, but neither ServicesComponent nor
     * ManagerComponent exposes it.
     */
    @ServicesScope
    fun editUserService(): EditUserService {
        return editUserService
    }

    @ServicesScope
    fun enrollmentStateManager(): EnrollmentStateManager {
        return enrollmentStateManager
    }

    @ServicesScope
    fun feedbackService(): FeedbackService {
        return feedbackService
    }

    @ServicesScope
    fun firstSeenService(): FirstSeenService {
        return firstSeenService
    }

    @ServicesScope
    fun firstTermsService(): FirstTermsService {
        return firstTermsService
    }

    @ServicesScope
    fun meService(): MeService {
        return meService
    }

    /**
     * The Navigator is returned as given. It is not among ServicesComponent's accessors, although
     * ManagerComponent exposes three Action<*> values.
     */
    @ServicesScope
    fun navigator(): Navigator {
        return navigator
    }

    @ServicesScope
    fun newFeatureService(): NewFeatureService {
        return newFeatureService
    }

    @ServicesScope
    fun onboardingActionService(): OnboardingActionService {
        return onboardingActionService
    }

    @ServicesScope
    fun pairAllService(): PairAllService {
        return pairAllService
    }

    @ServicesScope
    fun premiumService(): PremiumService {
        return premiumService
    }

    /**
     * SignInHandler is passed in separately from SignInServiceImpl. This method returns the
     * handler untouched, and neither component interface exposes it.
     */
    @ServicesScope
    fun signInHandler(): SignInHandler {
        return signInHandler
    }

    @ServicesScope
    fun tosService(): TosService {
        return tosService
    }

    @ServicesScope
    fun userFinderService(): UserFinderService {
        return userFinderService
    }

    @ServicesScope
    fun userService(): UserService {
        return userService
    }

    @ServicesScope
    fun vzwSubscriptionService(): VzwSubscriptionService {
        return vzwSubscriptionService
    }

    /**
     * Returns the given SignInServiceImpl typed as SignInService; ServicesComponent and
     * ManagerComponent both list SignInService.
     */
    @ServicesScope
    fun signInService(impl: SignInServiceImpl): SignInService {
        return impl
    }

    /**
     * Returns the given SignupServiceImpl typed as SignupService, following the same pattern as
     * signInService and signInMigrationHelper.
     */
    @ServicesScope
    fun signupService(impl: SignupServiceImpl): SignupService {
        return impl
    }

    @ServicesScope
    fun abExperimentService(): ABExperimentService {
        return abExperimentService
    }
}
