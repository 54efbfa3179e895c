/*
 * Assembles the dashboard presenter from four required inputs: modules holding source, user id and
 * display name, plus the SdkProvisions services. Each Builder setter rejects a null argument, and
 * build passes every field to WhereUtil.checkBuilderRequirement before constructing the component.
 * presenter() builds a new presenter and a new PoliciesInteractor on every call, so nothing is
 * shared between two presenters it returns. inject does no work.
 */
package com.fenlazo.cni.contentfiltering.screens.dashboard;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.CFOnboardingEvents;

public final class DaggerAppControlsDashboardView_Injector implements AppControlsDashboardView.Injector {

    /**
     * Kept so that every presenter() call can read the module values again.
     */
    public final UserIdModule userIdModule;
    public final DisplayNameModule displayNameModule;
    public final SourceModule sourceModule;
    public final SdkProvisions sdkProvisions;

    private DaggerAppControlsDashboardView_Injector(SourceModule sourceModuleParam, UserIdModule userIdModuleParam, DisplayNameModule displayNameModuleParam, SdkProvisions sdkProvisionsParam) {

        this.userIdModule = userIdModuleParam;
        this.displayNameModule = displayNameModuleParam;
        this.sourceModule = sourceModuleParam;
        this.sdkProvisions = sdkProvisionsParam;
    }

    public static final class Builder {

        public SourceModule sourceModule;

        public UserIdModule userIdModule;

        public DisplayNameModule displayNameModule;

        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        /**
         * A null module fails immediately here with a NullPointerException rather than later in
         * build.
         */
        public Builder sourceModule(SourceModule sourceModuleParam) {
            if (sourceModuleParam == null) {
                throw new NullPointerException();
            }
            this.sourceModule = sourceModuleParam;
            return this;
        }

        public Builder userIdModule(UserIdModule userIdModuleParam) {
            if (userIdModuleParam == null) {
                throw new NullPointerException();
            }
            this.userIdModule = userIdModuleParam;
            return this;
        }

        public Builder displayNameModule(DisplayNameModule displayNameModuleParam) {
            if (displayNameModuleParam == null) {
                throw new NullPointerException();
            }
            this.displayNameModule = displayNameModuleParam;
            return this;
        }

        public Builder sdkProvisions(SdkProvisions sdkProvisionsParam) {
            if (sdkProvisionsParam == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisionsParam;
            return this;
        }

        /**
         * The setters only reject nulls; these checks cover a module that was never set at all.
         */
        public AppControlsDashboardView.Injector build() {
            WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
            WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerAppControlsDashboardView_Injector(sourceModule, userIdModule, displayNameModule, sdkProvisions);
        }
    }

    @Override
    public void inject(AppControlsDashboardView view) {
    }

    @Override
    public AppControlsDashboardPresenter presenter() {
        // The string values come from the module factories. The services are read from
        // sdkProvisions and passed through checkNotNull with a message, so a null service fails
        // here instead of inside the presenter. A new CFOnboardingEvents is created per presenter.
        return new AppControlsDashboardPresenter(UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule), DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule), SourceModule_ProvideSourceFactory.provideSource(sourceModule), getPoliciesInteractor(), WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getEnrollmentStateManager(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getControlsService(), "Cannot return null from a non-@Nullable component method"), new CFOnboardingEvents(), WhereUtil.checkNotNull(sdkProvisions.getHomeNetworkEnrollmentService(), "Cannot return null from a non-@Nullable component method"));
    }

    private PoliciesInteractor getPoliciesInteractor() {
        // getControlsService is read here and again in presenter(), so each presenter() call
        // fetches it twice from sdkProvisions.
        return new PoliciesInteractor(WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupDataManager(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getPoliciesService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getControlsService(), "Cannot return null from a non-@Nullable component method"));
    }
}
