/*
 * Passes services supplied by the app into the limits graph. Most constructor values may be null.
 * Each matching provider asserts non-null with !!, so a missing service throws only when some
 * object in the graph asks for it. LimitsService and FeedbackService cannot be null. The
 * interactor binding maps LimitsInteractor to LimitsInteractorImpl. Dagger builds that class
 * through its @Inject constructor, using this module's limits and emergency-indicator services.
 */
package com.fenlazo.limits.dagger

import com.fenlazo.limits.screens.LimitsInteractor
import com.fenlazo.limits.screens.LimitsInteractorImpl
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.emergency.EmergencyIndicatorService
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.ring.navigator.Navigator
import dagger.Module
import dagger.Provides

/**
 * The app's services that the limits screens use, handed in by LimitsProject.
 */
@Module
class MainModule(private val limitsService: LimitsService,
                 private val userFinderService: UserFinderService?,
                 private val currentGroupAndUserService: CurrentGroupAndUserService?,
                 private val emergencyIndicatorService: EmergencyIndicatorService?,
                 private val feedbackService: FeedbackService,
                 private val systemInfoService: SystemInfoService?,
                 private val navigator: Navigator?) {

    @Provides
    fun provideLimitsService(): LimitsService = limitsService

    @Provides
    fun provideUserFinderService(): UserFinderService = userFinderService!!

    @Provides
    fun provideCurrentGroupsAndUserService(): CurrentGroupAndUserService = currentGroupAndUserService!!

    @Provides
    fun provideEmergencyIndicatorService(): EmergencyIndicatorService = emergencyIndicatorService!!

    @Provides
    fun provideFeedbackService(): FeedbackService = feedbackService

    @Provides
    fun provideSystemInfoService(): SystemInfoService = systemInfoService!!

    @Provides
    fun provideNavigator(): Navigator = navigator!!

    @Provides
    fun provideControlLimitsInteractor(interactor: LimitsInteractorImpl): LimitsInteractor = interactor
}
