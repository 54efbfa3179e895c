/*
 * Holds one process-wide object that carries the root Dagger graph for sign-in, plus a Builder
 * that collects the host app's stores, handlers, services and navigation actions. configure()
 * builds five components in a fixed chain: data store, then networking, then data manager, then
 * services, then manager. Each component is built on the one before it. The root ManagerComponent
 * is stored on the shared instance, and the UI timeout lock is set up from the data store's
 * lockout store. getInstance() throws until configure() has run, so any caller must be reached
 * only after the app has built and configured the Builder.
 */
package com.fenlazo.signin;

import android.app.Application;
import android.content.SharedPreferences;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.lockout.UiTimeoutLocker;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.pairall.PairAllService;
import com.fenlazo.signin.dagger.ApiModule;
import com.fenlazo.signin.dagger.ContextModule;
import com.fenlazo.signin.dagger.DaggerDataManagerComponent;
import com.fenlazo.signin.dagger.DaggerDataStoreComponent;
import com.fenlazo.signin.dagger.DaggerManagerComponent;
import com.fenlazo.signin.dagger.DaggerNetworkingComponent;
import com.fenlazo.signin.dagger.DaggerServicesComponent;
import com.fenlazo.signin.dagger.DataManagerComponent;
import com.fenlazo.signin.dagger.DataStoreComponent;
import com.fenlazo.signin.dagger.DataStoreModule;
import com.fenlazo.signin.dagger.ManagerComponent;
import com.fenlazo.signin.dagger.NavigatorActionsModule;
import com.fenlazo.signin.dagger.NetworkingComponent;
import com.fenlazo.signin.dagger.RetrofitApiModule;
import com.fenlazo.signin.dagger.ServicesComponent;
import com.fenlazo.signin.dagger.ServicesModule;
import com.fenlazo.signin.presentation.signin.SignInActivity;

import retrofit2.Retrofit;

/**
 * Eager singleton: the object exists as soon as the class loads, but getInstance() refuses to hand
 * it out until configure() has marked it initialized and attached a graph.
 */
@SuppressWarnings("all")
public class CNISignIn {

    /**
     * configure() fills in this same object rather than creating a new one. Any reference to
     * INSTANCE taken earlier therefore sees the graph once configuration finishes. Reading this
     * public field directly skips the initialized check in getInstance().
     */
    public static final CNISignIn INSTANCE = new CNISignIn();

    /**
     * False until configure() runs, and configure() is the only shown code that changes it. No
     * shown code sets it back to false.
     */
    public boolean initialized;

    /**
     * Root of the component graph; stays null until configure() assigns it. Code that reads it
     * through INSTANCE before then gets null.
     */
    public ManagerComponent managerComponent;

    /**
     * Guards the singleton. It throws IllegalStateException with a hint to run the Builder when
     * configure() has not yet run. Otherwise it returns the same INSTANCE on every call.
     */
    public static synchronized CNISignIn getInstance() {
        if(!INSTANCE.initialized) {
            throw new IllegalStateException("Need to run builder and configure service before getting instance");
        }
        return INSTANCE;
    }

    /**
     * Returns whatever configure() stored, which is null if INSTANCE was reached directly before
     * configuration.
     */
    public ManagerComponent getManagerComponent() { return managerComponent; }

    /**
     * Each setter only stores its argument and returns this, so calls can be chained in any order.
     * Nothing is validated here: an unset object field stays null, liveApi stays false, and those
     * values are passed into the modules as they are.
     */
    public static class Builder {
        public TokensStore tokensStore;
        public SignInHandler signInHandler;
        public LogoutHandler logoutHandler;
        public Retrofit retrofitConfig;
        public AdminService adminService;
        public AppVersionPublisherService appVersionPublisherService;
        public FirstTermsService firstTermsService;
        public UserService userService;
        public PairAllService pairAllService;
        public NewFeatureService newFeatureService;
        public PremiumService premiumService;
        public SharedPreferences sharedPreferences;
        /**
         * Primary, secondary and default actions travel together into NavigatorActionsModule when
         * the root component is built in configure().
         */
        public Action<?> primaryNavAction;
        public Action<?> secondaryNavAction;
        public Action<?> defaultAction;
        public CurrentGroupAndUserService currentGroupAndUserService;
        public EnrollmentStateManager enrollmentStateManager;
        public SingleDeviceService singleDeviceService;
        public MeService meService;
        public TosService tosService;
        public Navigator navigator;
        public AttributionUtils attributionUtils;
        public VzwSubscriptionService vzwSubscriptionService;
        public EditUserService editUserService;
        public UserFinderService userFinderService;
        public FirstSeenService firstSeenService;
        public OnboardingActionService onboardingActionService;
        public ABExperimentService abExperimentService;
        public FeedbackService feedbackService;
        /**
         * Passed only to the ApiModule constructor in configure(); it defaults to false when
         * setLiveApi() is never called.
         */
        public boolean liveApi;

        public Builder setTokensStore(TokensStore tokensStore) {
            this.tokensStore = tokensStore;
            return this;
        }

        public Builder setLiveApi(boolean liveApi) {
            this.liveApi = liveApi;
            return this;
        }

        public Builder setAdminService(AdminService adminService) {
            this.adminService = adminService;
            return this;
        }

        public Builder setLogoutHandler(LogoutHandler logoutHandler) {
            this.logoutHandler = logoutHandler;
            return this;
        }

        public Builder setSharedPreferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
            return this;
        }

        public Builder setRetrofitConfig(Retrofit retrofitConfig) {
            this.retrofitConfig = retrofitConfig;
            return this;
        }

        public Builder setSignInHandler(SignInHandler signInHandler) {
            this.signInHandler = signInHandler;
            return this;
        }

        public Builder setAppVersionPublisherService(AppVersionPublisherService appVersionPublisherService) {
            this.appVersionPublisherService = appVersionPublisherService;
            return this;
        }

        public Builder setFirstTermsService(FirstTermsService firstTermsService) {
            this.firstTermsService = firstTermsService;
            return this;
        }

        public Builder setUserService(UserService userService) {
            this.userService = userService;
            return this;
        }

        public Builder setPairAllService(PairAllService pairAllService) {
            this.pairAllService = pairAllService;
            return this;
        }

        public Builder setNewFeatureService(NewFeatureService newFeatureService) {
            this.newFeatureService = newFeatureService;
            return this;
        }

        public Builder setPremiumService(PremiumService premiumService) {
            this.premiumService = premiumService;
            return this;
        }

        public Builder setPrimaryNavAction(Action<?> navAction) {
            this.primaryNavAction = navAction;
            return this;
        }

        public Builder setSecondaryNavAction(Action<?> navAction) {
            this.secondaryNavAction = navAction;
            return this;
        }

        public Builder setDefaultAction(Action<?> navAction) {
            this.defaultAction = navAction;
            return this;
        }

        public Builder setCurrentGroupAndUserService (CurrentGroupAndUserService currentGroupAndUserService) {
            this.currentGroupAndUserService = currentGroupAndUserService;
            return this;
        }

        public Builder setEnrollmentStateManager(EnrollmentStateManager enrollmentStateManager) {
            this.enrollmentStateManager = enrollmentStateManager;
            return this;
        }

        public Builder setSingleDeviceService(SingleDeviceService singleDeviceService) {
            this.singleDeviceService = singleDeviceService;
            return this;
        }

        public Builder setMeService(MeService meService) {
            this.meService = meService;
            return this;
        }

        public Builder setTosService(TosService tosService) {
            this.tosService = tosService;
            return this;
        }

        public Builder setNavigator(Navigator navigator) {
            this.navigator = navigator;
            return this;
        }

        public Builder setAttributionUtils(AttributionUtils attributionUtils) {
            this.attributionUtils = attributionUtils;
            return this;
        }

        public Builder setVzwSubscriptionService(VzwSubscriptionService vzwSubscriptionService) {
            this.vzwSubscriptionService = vzwSubscriptionService;
            return this;
        }

        public Builder setEditUserService(EditUserService editUserService) {
            this.editUserService = editUserService;
            return this;
        }

        public Builder setUserFinderService(UserFinderService userFinderService) {
            this.userFinderService = userFinderService;
            return this;
        }

        public Builder setFirstSeenService(FirstSeenService firstSeenService) {
            this.firstSeenService = firstSeenService;
            return this;
        }

        public Builder setOnboardingActionService(OnboardingActionService onboardingActionService) {
            this.onboardingActionService = onboardingActionService;
            return this;
        }

        public Builder setAbExperimentService(ABExperimentService abExperimentService) {
            this.abExperimentService = abExperimentService;
            return this;
        }

        public Builder setFeedbackService(FeedbackService feedbackService) {
            this.feedbackService = feedbackService;
            return this;
        }

        // Builds the component graph from the collected dependencies and marks the singleton as ready.
        public CNISignIn configure(Application application) {
            // The result is always the shared INSTANCE, not a new object. Calling configure()
            // again from another Builder replaces managerComponent on that same instance.
            CNISignIn sd = INSTANCE;
            // The flag is set before any component is built, so getInstance() stops throwing from
            // this point on.
            sd.initialized = true;

            // The data store layer comes first because both the networking component and the UI
            // timeout lock below depend on it. It is built from the tokens store, shared
            // preferences and logout handler.
            DataStoreComponent dataStoreComponent = new DaggerDataStoreComponent.Builder()
                    .dataStoreModule(new DataStoreModule(tokensStore, sharedPreferences, logoutHandler))
                    .build();

            // Networking combines the liveApi flag, the supplied Retrofit instance and the data
            // store component built just above.
            NetworkingComponent networkingComponent = new DaggerNetworkingComponent.Builder()
                    .apiModule(new ApiModule(liveApi))
                    .retrofitApiModule(new RetrofitApiModule(retrofitConfig))
                    .dataStoreComponent(dataStoreComponent)
                    .build();

            // Needs only the networking component. As the DaggerDataManagerComponent constructor
            // shows, it reads its networking objects, tokens store, lockout store and logout
            // handler through that component.
            DataManagerComponent dataManagerComponent = new DaggerDataManagerComponent.Builder()
                    .networkingComponent(networkingComponent)
                    .build();

            // The 22 services are passed by position, in an order that differs from the Builder's
            // field order. When adding or moving one, match it against the ServicesModule
            // constructor signature, not against the field list above.
            ServicesModule servicesModule = new ServicesModule(firstTermsService, signInHandler, adminService,
                    appVersionPublisherService, pairAllService, userService, currentGroupAndUserService, enrollmentStateManager,
                    singleDeviceService, meService, tosService, navigator, attributionUtils, newFeatureService, vzwSubscriptionService,
                    editUserService, userFinderService, premiumService, firstSeenService, onboardingActionService, abExperimentService, feedbackService);

            // Services get the Application as their Context through ContextModule, on top of the
            // data manager layer and the services passed in.
            ServicesComponent servicesComponent = new DaggerServicesComponent.Builder()
                    .contextModule(new ContextModule(application))
                    .servicesModule(servicesModule)
                    .dataManagerComponent(dataManagerComponent)
                    .build();

            // The manager component is the root the rest of the library reads through
            // getManagerComponent(). It combines the services layer with the three navigation
            // actions.
            sd.managerComponent = new DaggerManagerComponent.Builder()
                    .servicesComponent(servicesComponent)
                    .navigatorActionsModule(new NavigatorActionsModule(primaryNavAction, secondaryNavAction, defaultAction))
                    .build();

            // Runs only after the whole graph exists. It hands the lock the Application, the data
            // store component's lockout store, SignInActivity as the activity class, and an empty
            // list.
            UiTimeoutLocker.init(application, dataStoreComponent.lockoutStore(), SignInActivity.class, java.util.Collections.emptyList());
            // Returns the configured singleton, the same object getInstance() returns from now on.
            return sd;
        }

    }
}
