/*
 * Base application for the parent app type. onCreate marks the app type as PARENT before the base
 * class starts, and createAppProvisions builds the subclass's parent graph and registers it for
 * later lookup. injectDependencies uses that graph to fill the scheduled job set. initialize
 * configures the feature modules from the SdkProvisions graph, runs the subclass hook, starts
 * Adjust when a token is configured and then schedules every injected job.
 */
package com.fenlazo.locator.app

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.fenlazo.cni.activity.WebAppUsageActivityProject
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component
import com.fenlazo.cni.webapp_platform.di.DaggerWebAppComponent
import com.fenlazo.cni.webapp_platform.di.ServiceModule
import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.locator.app.di.AppProvisions
import com.fenlazo.locator.app.di.ParentAppProvisions
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingAddHome
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.onboardingwizard.FamilyOnboardingWizard
import com.fenlazo.pairall.PairAllProject
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.locator.util.SimpleLifecycleListener
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.scheduledjob.ScheduledJobRunner
import javax.inject.Inject

abstract class ParentRingApplication : RingApplication() {
    /**
     * Filled by ParentAppProvisions.inject in injectDependencies; initialize checks isInitialized
     * before use, so an unfilled set skips scheduling instead of throwing.
     */
    @Inject
    lateinit var scheduledJobs: MutableSet<ScheduledJobRunner>

    /**
     * The graph is registered through ParentAppProvisions.Companion.set before being returned;
     * injectDependencies reads it back through ParentAppProvisions.get().
     */
    override fun createAppProvisions(): AppProvisions =
            createParentAppProvisions().also {
                ParentAppProvisions.Companion.set(it)
            }

    override fun initialize() {
        super.initialize()
        // Inside this block, unqualified getters and properties resolve on the SdkProvisions
        // graph.
        with(SdkProvisions.get()){
            // build() is called for its effect; the built project is not kept here.
            with(WebAppUsageActivityProject.Builder()) {
                setUserFinderService(getUserFinderService())
                setFeedbackService(getFeedbackService())
                build()
            }
            // the web & app platform (the dashboard's web & app card), over the graph's blocking service
            WebAppComponent.set(DaggerWebAppComponent.newBuilder().navigator(getNavigator()).context(getContext())
                    .module(ServiceModule(getDnsActivityService(), getDnsSummaryService(), getUserFinderService(),
                            getFeedbackService(), getEnrollmentStateManager(), premiumService, getAdminService(),
                            getSingleDeviceService(), getFolderService(),
                            WebAppActivityV2Component.get().getWebAppBlockingService())).build())
            with(PairAllProject.Builder()) {
                setAbExperimentService(SdkProvisions.get().abExperimentService)
                setCurrentGroupAndUserService(getCurrentGroupAndUserService())
                setEnrollmentStateManager(getEnrollmentStateManager())
                setMeService(getMeService())
                setTosService(getTosService())
                setPairAllService(getPairAllService())
                setPairingExperimentStore(getPairingExperimentStore())
                setFilterSortUserService(getFilterSortUserService())
                setNavigator(getNavigator())
                setAction(DashboardAction(true))
                build()
            }
            FamilyOnboardingWizard.initialize(getNavigator(), getOverviewService(), getCurrentGroupAndUserService(),
                    getUserFinderService(), limitsService, premiumService, getOnboardingActionService(),
                    DashboardAction(true), OnboardingAddHome())
        }
        // The subclass hook runs after the feature modules are configured and before Adjust and
        // job scheduling; by default it does nothing.
        initExtras()

        // initialize Adjust only when a token is configured
        val token = ClientFlags.get().ADJUST_TOKEN
        // Both a null token and an empty string skip Adjust entirely.
        if (!token.isNullOrEmpty()) {
            // The environment is fixed to production whatever build is running.
            val environment = "production"
            val config = AdjustConfig(this, token, environment)
            // set the log level on the config's logger
            config.setLogLevel(LogLevel.SUPRESS)
            Adjust.onCreate(config)

            // Adjust is told of every activity resume and pause.
            registerActivityLifecycleCallbacks(SimpleLifecycleListener().apply {
                onActivityResumed = { Adjust.onResume() }
                onActivityPaused = { Adjust.onPause() }
            })
            Log.i("Initialized Adjust")
        }

        if (this::scheduledJobs.isInitialized) {
            // Each injected runner schedules itself; the set's iteration order decides the order
            // of the calls.
            scheduledJobs.forEach { it.schedule() }
        }
    }

    /**
     * Subclasses supply the concrete graph; createAppProvisions wraps this call.
     */
    abstract fun createParentAppProvisions(): ParentAppProvisions
    /**
     * Open hook for subclasses, called once from initialize.
     */
    open fun initExtras(){}

    override fun injectDependencies() {
        super.injectDependencies()
        // Injects this application after the base injection, which fills scheduledJobs.
        ParentAppProvisions.get().inject(this)
    }

    override fun onCreate() {
        // set this before super.onCreate
        AppType.set(AppType.PARENT)
        // Anything super.onCreate runs already sees the app type as PARENT.
        super.onCreate()
    }
}
