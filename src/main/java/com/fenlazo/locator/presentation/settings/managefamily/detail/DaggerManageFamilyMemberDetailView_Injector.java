/*
 * Builds the presenter for the family member detail screen from two required inputs, a
 * UserIdModule and an SdkProvisions. The caller fills a Builder with both, and build() hands them
 * to the private constructor. Each providePresenter call reads the user id through the module's
 * factory and fetches thirteen services from SdkProvisions, checking each one right after it is
 * fetched. It then adds a new SettingsEvents and passes all fifteen values to the
 * ManageFamilyMemberDetailPresenter constructor. Nothing is cached, so every call yields a new
 * presenter wired to whatever SdkProvisions returns at that moment.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserCreationService;
import com.fenlazo.locator.bizlogic.user.UserDeletionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerManageFamilyMemberDetailView_Injector implements ManageFamilyMemberDetailView.Injector {
    /**
     * Source of every service the presenter needs; it is queried on each providePresenter call
     * rather than once at construction.
     */
    public final SdkProvisions sdkProvisions;

    /**
     * Supplies the id of the member the detail screen shows, read through
     * UserIdModule_ProvideUserIdFactory on every providePresenter call.
     */
    public final UserIdModule userIdModule;

    public static Builder builder() {

      return new Builder();

    }


    /**
     * Each setter throws NullPointerException as soon as it gets null, so a missing value can only
     * come from a setter never being called; build() checks for that case.
     */
    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public UserIdModule userIdModule;

        public Builder() {
        }

        /**
         * Calling this again replaces the earlier module, and the last non-null value wins.
         */
        public Builder userIdModule(UserIdModule userIdModule) {
            if (userIdModule != null) {
                this.userIdModule = userIdModule;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder sdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.sdkProvisions = sdkProvisions;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Both values are checked before the constructor runs, and the two setters may be called
         * in either order.
         */
        public ManageFamilyMemberDetailView.Injector build() {
            WhereUtil.checkBuilderRequirement(this.userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerManageFamilyMemberDetailView_Injector(this.userIdModule, this.sdkProvisions);
        }
    }

    @Override
    public ManageFamilyMemberDetailPresenter providePresenter() {
        // The id is the first constructor argument, and it comes from the module, not from
        // SdkProvisions.
        String userId = UserIdModule_ProvideUserIdFactory.provideUserId(this.userIdModule);
        UserFinderService userFinderService = this.sdkProvisions.getUserFinderService();
        // The check message marks these getters as non-nullable, so each service is checked right
        // after its fetch; the first null one stops the wiring before any later getter is called.
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        CurrentGroupAndUserService currentGroupAndUserService = this.sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        ProfileImageGetter profileImageGetter = this.sdkProvisions.getProfileImageGetter();
        WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
        UserDeletionService userDeletionService = this.sdkProvisions.getUserDeletionService();
        WhereUtil.checkNotNull(userDeletionService, "Cannot return null from a non-@Nullable component method");
        UserCreationService userCreationService = this.sdkProvisions.getUserCreationService();
        WhereUtil.checkNotNull(userCreationService, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = this.sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = this.sdkProvisions.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        PremiumService premiumService = this.sdkProvisions.getPremiumService();
        WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
        // SettingsEvents is created here instead of being fetched, so each presenter gets its own
        // instance.
        SettingsEvents settingsEvents = new SettingsEvents();
        CellularDataBlockService cellularDataBlockService = this.sdkProvisions.getCellularDataBlockService();
        WhereUtil.checkNotNull(cellularDataBlockService, "Cannot return null from a non-@Nullable component method");
        FeaturesService featuresService = this.sdkProvisions.getFeaturesService();
        WhereUtil.checkNotNull(featuresService, "Cannot return null from a non-@Nullable component method");
        PairingActionResolver pairingActionResolver = this.sdkProvisions.getPairingActionResolver();
        WhereUtil.checkNotNull(pairingActionResolver, "Cannot return null from a non-@Nullable component method");
        FolderService folderService = this.sdkProvisions.getFolderService();
        WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
        ActivationFlagsService activationFlagsService = this.sdkProvisions.getActivationFlagsService();
        WhereUtil.checkNotNull(activationFlagsService, "Cannot return null from a non-@Nullable component method");
        // Argument order must match the presenter constructor exactly, because several parameters
        // share neighbouring service types and are matched only by position.
        return new ManageFamilyMemberDetailPresenter(userId, userFinderService, currentGroupAndUserService, profileImageGetter, userDeletionService, userCreationService, resourceProvider, enrollmentStateManager, premiumService, settingsEvents, cellularDataBlockService, featuresService, pairingActionResolver, folderService, activationFlagsService);
    }

    /**
     * Private, so instances come only from Builder.build(), which has already checked both fields.
     */
    private DaggerManageFamilyMemberDetailView_Injector(UserIdModule userIdModule, SdkProvisions sdkProvisions) {
        this.userIdModule = userIdModule;
        this.sdkProvisions = sdkProvisions;
    }
}
