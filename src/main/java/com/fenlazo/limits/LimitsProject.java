/*
 * Holds one process-wide LimitsProject whose dependency graph is built from services that the host
 * app hands in. The host fills a Builder. Its build checks the three required services and calls
 * initialize on the shared INSTANCE. initialize wraps the services in four modules, builds the
 * component, and only then sets initialized. getInstance refuses to return INSTANCE until that
 * flag is set, so Builder.build must run before any caller asks for the instance.
 */
package com.fenlazo.limits;

import android.content.Context;

import com.fenlazo.limits.dagger.ContextModule;
import com.fenlazo.limits.dagger.DaggerLimitsComponent;
import com.fenlazo.limits.dagger.LimitsComponent;
import com.fenlazo.limits.dagger.MainModule;
import com.fenlazo.limits.dagger.ManagerModule;
import com.fenlazo.limits.dagger.NavigatorActionsModule;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Navigator;

/**
 * Responsible for injecting the required dependencies for consuming application
 */
public final class LimitsProject {

    /**
     * In this file only initialize assigns it, so it stays null until the first build of the
     * component succeeds, which is what getLimitsComponent tests.
     */
    public LimitsComponent component;

    /**
     * Created eagerly when the class loads, so it exists before initialization. Builder.build
     * fills this object in place rather than making a new one, so every build returns this same
     * instance.
     */
    public static final LimitsProject INSTANCE = new LimitsProject();

    /**
     * Set only after component is assigned, so true implies a built component. An exception while
     * building leaves the previous value in place.
     */
    public boolean initialized = false;

    /**
     * Throws IllegalStateException until initialize has completed at least once. After that, every
     * call returns the same INSTANCE.
     */
    public static synchronized LimitsProject getInstance(){
        if(!INSTANCE.initialized){
            throw new IllegalStateException("Need to run builder and configure service before getting instance");
        }
        return INSTANCE;
    }

    /**
     * Each call builds a fresh component and replaces the previous one. Objects already taken from
     * the old component keep their old dependencies. The three required services are null-checked
     * in Builder.build, not here.
     */
    public final void initialize(Context context,
                            LimitsService limitsService,
                            UserFinderService userFinderService,
                            CurrentGroupAndUserService currentGroupAndUserService,
                            EmergencyIndicatorService emergencyIndicatorService,
                            EnrollmentStateManager enrollmentStateManager,
                            FeedbackService feedbackService,
                            SystemInfoService systemInfoService,
                            Navigator navigator,
                            LimitsNavigationActionBuilder navigationActionBuilder) {
        Log.log("Initialized LimitsProject Service");
        // Every module is constructed right here, so the component Builder's null checks on
        // modules cannot fire on these arguments. The optional services inside MainModule may
        // still be null.
        component = new DaggerLimitsComponent.Builder()
                    .setContextModule(new ContextModule(context))
                    .setMainModule(new MainModule(limitsService, userFinderService, currentGroupAndUserService, emergencyIndicatorService, feedbackService, systemInfoService, navigator))
                    .setManagerModule(new ManagerModule(enrollmentStateManager))
                    .setNavigatorActionsModule(new NavigatorActionsModule(navigationActionBuilder))
                    .build();
        initialized = true;
    }

    /**
     * Tests the component rather than the flag. Because component is assigned before initialized
     * becomes true, the two agree after a normal build.
     */
    public LimitsComponent getLimitsComponent(){
        if(null == component){
            throw new IllegalStateException("Component not initialized");
        }
        return component;
    }

    /**
     * Collects the services for initialize. Only limitsService, enrollmentStateManager and
     * feedbackService are checked in build. The other six may stay null and reach the modules as
     * null.
     */
    public static final class Builder {

        public final Context context;
        public LimitsService limitsService;
        public UserFinderService userFinderService;
        public CurrentGroupAndUserService currentGroupAndUserService;
        public EmergencyIndicatorService emergencyIndicatorService;
        public EnrollmentStateManager enrollmentStateManager;
        public FeedbackService feedbackService;
        public SystemInfoService systemInfoService;
        public Navigator navigator;
        public LimitsNavigationActionBuilder navigationActionBuilder;

        /**
         * Keeps the application context, so passing an Activity does not keep that Activity
         * reachable from the singleton. A null context fails here with a NullPointerException.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setLimitsService(LimitsService limitsService) {
            this.limitsService = limitsService;
            return this;
        }

        public Builder setUserFinderService(UserFinderService userFinderService){
            this.userFinderService = userFinderService;
            return this;
        }

        public Builder setCurrentGroupAndUserService(CurrentGroupAndUserService currentGroupAndUserService){
            this.currentGroupAndUserService = currentGroupAndUserService;
            return this;
        }

        public Builder setEmergencyIndicatorService(EmergencyIndicatorService emergencyIndicatorService){
            this.emergencyIndicatorService = emergencyIndicatorService;
            return this;
        }

        public Builder setEnrollmentStateManager(EnrollmentStateManager enrollmentStateManager) {
            this.enrollmentStateManager = enrollmentStateManager;
            return this;
        }

        public Builder setFeedbackService(FeedbackService feedbackService){
            this.feedbackService = feedbackService;
            return this;
        }

        public Builder setNavigator(Navigator navigator) {
            this.navigator = navigator;
            return this;
        }

        public Builder setNavigationActionBuilder(LimitsNavigationActionBuilder limitsNavigationActionBuilder) {
            this.navigationActionBuilder = limitsNavigationActionBuilder;
            return this;
        }

        public Builder setSystemInfoService(SystemInfoService systemInfoService) {
            this.systemInfoService = systemInfoService;
            return this;
        }

        /**
         * Example: with only the three required services set, build succeeds and six arguments
         * reach initialize as null. The component's factory for, say, the navigator null-checks
         * what MainModule returns only when the navigator is first requested.
         */
        public LimitsProject build() {

            if (null == limitsService) {
                throw new IllegalStateException("'limitsService' must be provided");
            }

            if(null == enrollmentStateManager){
                throw new IllegalStateException("'enrollmentStateManager' must be provided");
            }

            if(null == feedbackService){
                throw new IllegalStateException("'feedbackService' must be provided");
            }

            // Fills the shared singleton, so results from separate Builder instances are all the
            // same object, carrying the most recent component.
            INSTANCE.initialize(context,
                    limitsService,
                    userFinderService,
                    currentGroupAndUserService,
                    emergencyIndicatorService,
                    enrollmentStateManager,
                    feedbackService,
                    systemInfoService,
                    navigator,
                    navigationActionBuilder);
            return INSTANCE;
        }
    }
}
