/*
 * Builds the presenter for the customize screen from five identifier modules and a shared
 * SdkProvisions. Builder collects the inputs, refuses null on each setter, checks the required
 * ones and supplies a default PolicyIdModule when none was set, then hands everything to the
 * private constructor. presenter() constructs a new AppControlsCustomizePresenter on every call.
 * It reads each service from SdkProvisions at that moment and builds the interactor and the
 * navigation helper fresh through the two private helpers.
 */
package com.fenlazo.cni.contentfiltering.screens.customize;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.CategoryIdModule;
import com.fenlazo.cni.dependencyinjection.CategoryIdModule_ProvideCategoryIdFactory;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.PolicyIdModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.util.HomeNetworkNavigationHelper;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.events.CFCustomizeEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

/**
 * Holds only the modules and SdkProvisions; no service or presenter is cached, so each presenter
 * call repeats every lookup.
 */
public final class DaggerAppControlsCustomizeView_Injector implements AppControlsCustomizeView.Injector {
    public final UserIdModule userIdModule;
    public final CategoryIdModule categoryIdModule;
    public final PolicyIdModule policyIdModule;
    public final DisplayNameModule displayNameModule;
    public final SdkProvisions sdkProvisions;
    public final SourceModule sourceModule;

    /**
     * A mutable collector whose setters return this for chaining; build must still cope with any
     * input left unset.
     */
    public static final class Builder {
        public UserIdModule userIdModule;
        public DisplayNameModule displayNameModule;
        public CategoryIdModule categoryIdModule;
        public SourceModule sourceModule;
        public PolicyIdModule policyIdModule;
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSourceModule(SourceModule sourceModule) {
            // Null is refused at once here, but a module wrapping a null value still passes; every
            // setter follows this pattern.
            if (sourceModule == null) {
                throw new NullPointerException();
            }
            this.sourceModule = sourceModule;
            return this;
        }

        public Builder setUserIdModule(UserIdModule userIdModule) {
            if (userIdModule == null) {
                throw new NullPointerException();
            }
            this.userIdModule = userIdModule;
            return this;
        }

        public Builder setCategoryIdModule(CategoryIdModule categoryIdModule) {
            if (categoryIdModule == null) {
                throw new NullPointerException();
            }
            this.categoryIdModule = categoryIdModule;
            return this;
        }

        public Builder setPolicyIdModule(PolicyIdModule policyIdModule) {
            if (policyIdModule == null) {
                throw new NullPointerException();
            }
            this.policyIdModule = policyIdModule;
            return this;
        }

        public Builder setDisplayNameModule(DisplayNameModule displayNameModule) {
            if (displayNameModule == null) {
                throw new NullPointerException();
            }
            this.displayNameModule = displayNameModule;
            return this;
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public AppControlsCustomizeView.Injector build() {
            // Each required input goes through checkBuilderRequirement with its class;
            // PolicyIdModule is the only input that may be left unset.
            WhereUtil.checkBuilderRequirement(this.sourceModule, SourceModule.class);
            WhereUtil.checkBuilderRequirement(this.userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(this.categoryIdModule, CategoryIdModule.class);
            // An unset policy module is replaced by the no-argument PolicyIdModule. The default is
            // stored on the builder, so a second build reuses that same module.
            if (this.policyIdModule == null) {
                this.policyIdModule = new PolicyIdModule();
            }
            WhereUtil.checkBuilderRequirement(this.displayNameModule, DisplayNameModule.class);
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerAppControlsCustomizeView_Injector(this.sourceModule, this.userIdModule, this.categoryIdModule, this.policyIdModule, this.displayNameModule, this.sdkProvisions);
        }
    }

    /**
     * Private, so instances come only from Builder.build after its checks.
     */
    private DaggerAppControlsCustomizeView_Injector(SourceModule sourceModule, UserIdModule userIdModule, CategoryIdModule categoryIdModule, PolicyIdModule policyIdModule, DisplayNameModule displayNameModule, SdkProvisions sdkProvisions) {
        this.categoryIdModule = categoryIdModule;
        this.userIdModule = userIdModule;
        this.policyIdModule = policyIdModule;
        this.displayNameModule = displayNameModule;
        this.sourceModule = sourceModule;
        this.sdkProvisions = sdkProvisions;
    }

    @Override
    public AppControlsCustomizePresenter presenter() {
        // Argument order must match the presenter constructor: category, user, policy, display
        // name, source, then the services. Each service taken from SdkProvisions passes through
        // checkNotNull, so a null service fails here rather than inside the presenter.
        // CFCustomizeEvents is created new on each call, and the policy id comes straight from the
        // module instead of a factory class.
        return new AppControlsCustomizePresenter(CategoryIdModule_ProvideCategoryIdFactory.provideCategoryId(this.categoryIdModule), UserIdModule_ProvideUserIdFactory.provideUserId(this.userIdModule), this.policyIdModule.providePolicyId(), DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(this.displayNameModule), SourceModule_ProvideSourceFactory.provideSource(this.sourceModule), (OnboardingHelper) WhereUtil.checkNotNull(this.sdkProvisions.getOnboardingHelper(), "Cannot return null from a non-@Nullable component method"), (SingleDeviceService) WhereUtil.checkNotNull(this.sdkProvisions.getSingleDeviceService(), "Cannot return null from a non-@Nullable component method"), getPoliciesInteractor(), (UserImageService) WhereUtil.checkNotNull(this.sdkProvisions.getUserImageService(), "Cannot return null from a non-@Nullable component method"), (ResourceProvider) WhereUtil.checkNotNull(this.sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), (EnrollmentStateManager) WhereUtil.checkNotNull(this.sdkProvisions.getEnrollmentStateManager(), "Cannot return null from a non-@Nullable component method"), new CFCustomizeEvents(), (PoliciesService) WhereUtil.checkNotNull(this.sdkProvisions.getPoliciesService(), "Cannot return null from a non-@Nullable component method"), (OnboardingService) WhereUtil.checkNotNull(this.sdkProvisions.getOnboardingService(), "Cannot return null from a non-@Nullable component method"), (FeedbackService) WhereUtil.checkNotNull(this.sdkProvisions.getFeedbackService(), "Cannot return null from a non-@Nullable component method"), getHomeNetworkNavigationHelper());
    }

    private PoliciesInteractor getPoliciesInteractor() {
        // Builds a new interactor from three SdkProvisions services; PoliciesService is fetched
        // again here, apart from the one passed directly to the presenter.
        return new PoliciesInteractor((CurrentGroupDataManager) WhereUtil.checkNotNull(this.sdkProvisions.getCurrentGroupDataManager(), "Cannot return null from a non-@Nullable component method"), (PoliciesService) WhereUtil.checkNotNull(this.sdkProvisions.getPoliciesService(), "Cannot return null from a non-@Nullable component method"), (ControlsService) WhereUtil.checkNotNull(this.sdkProvisions.getControlsService(), "Cannot return null from a non-@Nullable component method"));
    }

    private HomeNetworkNavigationHelper getHomeNetworkNavigationHelper() {
        // Builds a new navigation helper from the features and folder services, each null-checked
        // like the others.
        return new HomeNetworkNavigationHelper((FeaturesService) WhereUtil.checkNotNull(this.sdkProvisions.getFeaturesService(), "Cannot return null from a non-@Nullable component method"), (FolderService) WhereUtil.checkNotNull(this.sdkProvisions.getFolderService(), "Cannot return null from a non-@Nullable component method"));
    }
}
