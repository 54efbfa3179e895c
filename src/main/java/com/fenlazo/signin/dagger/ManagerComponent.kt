/*
 * Interface under SubprojectScope exposing the sign-in, sign-up, account, onboarding and
 * experiment services, plus three navigation actions. Its fifteen service accessors are the same
 * fifteen that ServicesComponent declares, so either type reaches the same service types. The
 * Action<*> accessors exist only here. All three share the return type Action<*>, so each one
 * carries its own qualifier (Dashboard, Diagnostics or TermsOfUse) to say which action it means.
 */
package com.fenlazo.signin.dagger

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.presentation.dashboard.NewFeatureService
import com.fenlazo.ring.common.dagger.SubprojectScope
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.navigator.Action
import com.fenlazo.signin.data.migration.SignInMigrationHelper
import com.fenlazo.signin.data.signin.SignInService
import com.fenlazo.signin.data.signup.SignupService

@SubprojectScope
interface ManagerComponent {

    /**
     * The service accessors that follow mirror ServicesComponent one for one; adding or removing a
     * service here without doing the same there makes the two lists differ.
     */
    fun signupService(): SignupService

    fun currentGroupAndUserService(): CurrentGroupAndUserService

    fun enrollmentStateManager(): EnrollmentStateManager

    fun feedbackService(): FeedbackService

    fun onboardingActionService(): OnboardingActionService

    fun adminService(): AdminService

    fun singleDeviceService(): SingleDeviceService

    fun signInService(): SignInService

    fun attributionUtils(): AttributionUtils

    fun signInMigrationHelper(): SignInMigrationHelper

    fun newFeatureService(): NewFeatureService

    fun appVersionPublisherService(): AppVersionPublisherService

    fun tosService(): TosService

    /**
     * Dashboard, Diagnostics and TermsOfUse on these three accessors match the same qualifiers on
     * NavigatorActionsModule. That module holds exactly one Action<*> per qualifier.
     */
    @Dashboard
    fun dashboardAction(): Action<*>

    @Diagnostics
    fun diagnosticsAction(): Action<*>

    @TermsOfUse
    fun termsOfUseAction(): Action<*>

    fun abExperimentService(): ABExperimentService

    fun firstTermsService(): FirstTermsService
}
