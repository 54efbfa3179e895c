/*
 * Builds AppControlsBlockPresenter instances from four modules and an SdkProvisions object. The
 * modules supply the category id, user id, display name and source strings, and SdkProvisions
 * supplies the services. The Builder collects those five inputs and build hands them to the
 * private constructor. Each createPresenter call then reads the strings from the modules, pulls
 * services from SdkProvisions and assembles new interactor and helper objects. Nothing is cached
 * between calls.
 */
package com.fenlazo.cni.contentfiltering.screens.block;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.CategoryIdModule;
import com.fenlazo.cni.dependencyinjection.CategoryIdModule_ProvideCategoryIdFactory;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.util.HomeNetworkNavigationHelper;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.events.CFOnboardingEvents;

/**
 * Keeps the five inputs for its whole lifetime; they are only read by createPresenter and its two
 * private helpers.
 */
public final class DaggerAppControlsBlockView_Injector implements AppControlsBlockView.Injector {
    public final SourceModule sourceModule;

    public final UserIdModule userIdModule;

    public final DisplayNameModule displayNameModule;

    public final CategoryIdModule categoryIdModule;

    public final SdkProvisions sdkProvisions;

    /**
     * Private, so the only way to get an instance is Builder.build, which runs its requirement
     * checks first.
     */
    private DaggerAppControlsBlockView_Injector(SourceModule sourceModuleParam, UserIdModule userIdModuleParam, DisplayNameModule displayNameModuleParam, CategoryIdModule categoryIdModuleParam, SdkProvisions sdkProvisionsParam) {
        this.categoryIdModule = categoryIdModuleParam;
        this.userIdModule = userIdModuleParam;
        this.displayNameModule = displayNameModuleParam;
        this.sourceModule = sourceModuleParam;
        this.sdkProvisions = sdkProvisionsParam;
    }

    @Override
    public void injectMembers(AppControlsBlockView appControlsBlockView) {
    }

    /**
     * A mutable collector whose setters return this so they can be chained; the order of setter
     * calls does not matter.
     */
    public static final class Builder {
        public SourceModule sourceModule;
        public UserIdModule userIdModule;
        public DisplayNameModule displayNameModule;
        public CategoryIdModule categoryIdModule;
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        /**
         * Each setter throws NullPointerException on a null argument at once rather than at build
         * time; calling a setter twice keeps the last value.
         */
        public Builder setSourceModule(SourceModule sourceModuleParam) {
            if (sourceModuleParam != null) {
                this.sourceModule = sourceModuleParam;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setUserIdModule(UserIdModule userIdModuleParam) {
            if (userIdModuleParam != null) {
                this.userIdModule = userIdModuleParam;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setDisplayNameModule(DisplayNameModule displayNameModuleParam) {
            if (displayNameModuleParam != null) {
                this.displayNameModule = displayNameModuleParam;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setCategoryIdModule(CategoryIdModule categoryIdModuleParam) {
            if (categoryIdModuleParam != null) {
                this.categoryIdModule = categoryIdModuleParam;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
            if (sdkProvisionsParam != null) {
                this.sdkProvisions = sdkProvisionsParam;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Hands each of the five fields with its class to WhereUtil.checkBuilderRequirement before
         * the constructor is called, so a setter that was never called is caught here.
         */
        public AppControlsBlockView.Injector build() {
            WhereUtil.checkBuilderRequirement(this.sourceModule, SourceModule.class);
            WhereUtil.checkBuilderRequirement(this.userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(this.displayNameModule, DisplayNameModule.class);
            WhereUtil.checkBuilderRequirement(this.categoryIdModule, CategoryIdModule.class);
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerAppControlsBlockView_Injector(this.sourceModule, this.userIdModule, this.displayNameModule, this.categoryIdModule, this.sdkProvisions);
        }
    }

    /**
     * Every call builds a new presenter with its own CFOnboardingEvents, PoliciesInteractor and
     * HomeNetworkNavigationHelper, reading the strings and services again each time.
     */
    @Override
    public AppControlsBlockPresenter createPresenter() {
        String categoryId = CategoryIdModule_ProvideCategoryIdFactory.provideCategoryId(this.categoryIdModule);
        String userId = UserIdModule_ProvideUserIdFactory.provideUserId(this.userIdModule);
        String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(this.displayNameModule);
        String source = SourceModule_ProvideSourceFactory.provideSource(this.sourceModule);
        OnboardingHelper onboardingHelper = this.sdkProvisions.getOnboardingHelper();
        // Each SdkProvisions result goes through checkNotNull with the same message before use, so
        // a null service is reported here rather than inside the presenter.
        WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
        OnboardingHelper onboardingHelper2 = onboardingHelper;
        // CFOnboardingEvents is constructed directly rather than taken from SdkProvisions.
        CFOnboardingEvents cFOnboardingEvents = new CFOnboardingEvents();
        OnboardingService onboardingService = this.sdkProvisions.getOnboardingService();
        WhereUtil.checkNotNull(onboardingService, "Cannot return null from a non-@Nullable component method");
        OnboardingService onboardingService2 = onboardingService;
        PoliciesInteractor policiesInteractor = getPoliciesInteractor();
        HomeNetworkNavigationHelper homeNetworkNavigationHelper = getHomeNetworkNavigationHelper();
        // Argument order must match the AppControlsBlockPresenter constructor: the four strings go
        // in as category id, user id, display name, then source, and because all share type String
        // a swap would still compile.
        return new AppControlsBlockPresenter(categoryId, userId, displayName, source, onboardingHelper2, cFOnboardingEvents, onboardingService2, policiesInteractor, homeNetworkNavigationHelper);
    }

    /**
     * Combines the features and folder services from SdkProvisions into a new navigation helper on
     * each call.
     */
    private HomeNetworkNavigationHelper getHomeNetworkNavigationHelper() {
        FeaturesService featuresService = this.sdkProvisions.getFeaturesService();
        WhereUtil.checkNotNull(featuresService, "Cannot return null from a non-@Nullable component method");
        FeaturesService featuresService2 = featuresService;
        FolderService folderService = this.sdkProvisions.getFolderService();
        WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
        return new HomeNetworkNavigationHelper(featuresService2, folderService);
    }

    /**
     * Builds a new PoliciesInteractor from the current group data manager, policies service and
     * controls service, each checked for null in that order.
     */
    private PoliciesInteractor getPoliciesInteractor() {
        CurrentGroupDataManager currentGroupDataManager = this.sdkProvisions.getCurrentGroupDataManager();
        WhereUtil.checkNotNull(currentGroupDataManager, "Cannot return null from a non-@Nullable component method");
        CurrentGroupDataManager currentGroupDataManager2 = currentGroupDataManager;
        PoliciesService policiesService = this.sdkProvisions.getPoliciesService();
        WhereUtil.checkNotNull(policiesService, "Cannot return null from a non-@Nullable component method");
        PoliciesService policiesService2 = policiesService;
        ControlsService controlsService = this.sdkProvisions.getControlsService();
        WhereUtil.checkNotNull(controlsService, "Cannot return null from a non-@Nullable component method");
        return new PoliciesInteractor(currentGroupDataManager2, policiesService2, controlsService);
    }
}
