/*
 * Assembles the presenter for the invited pairing screen from three strings (user id, display name
 * and source) held by modules, plus shared services fetched from an SdkProvisions. Callers fill a
 * Builder through setters that reject null, and build() passes each of the four fields to
 * WhereUtil.checkBuilderRequirement before creating the injector. Each providePresenter call reads
 * the three strings, fetches four services and creates a fresh presenter with its own
 * CFOnboardingEvents. inject leaves the view untouched, so this injector supplies no view fields.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invited;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;

public final class DaggerOnboardingPairInvitedView_Injector implements OnboardingPairInvitedView.Injector {
    /**
     * These fields are final and set once by the private constructor, and only providePresenter
     * reads them.
     */
    public final DisplayNameModule displayNameModule;
    public final SdkProvisions sdkProvisions;
    public final SourceModule sourceModule;
    public final UserIdModule userIdModule;

    /**
     * Each setter throws NullPointerException on null, so a field here is null only when its
     * setter was never called; build() then hands that null to checkBuilderRequirement.
     */
    public static final class Builder {
        public SourceModule sourceModule;
        public UserIdModule userIdModule;
        public DisplayNameModule displayNameModule;
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public OnboardingPairInvitedView.Injector build() {
            WhereUtil.checkBuilderRequirement(this.sourceModule, SourceModule.class);
            WhereUtil.checkBuilderRequirement(this.userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(this.displayNameModule, DisplayNameModule.class);
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerOnboardingPairInvitedView_Injector(this.sourceModule, this.userIdModule, this.displayNameModule, this.sdkProvisions);
        }

        public Builder setSourceModule(SourceModule sourceModule) {
            if (sourceModule != null) {
                this.sourceModule = sourceModule;
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder setUserIdModule(UserIdModule userIdModule) {
            if (userIdModule != null) {
                this.userIdModule = userIdModule;
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder setDisplayNameModule(DisplayNameModule displayNameModule) {
            if (displayNameModule != null) {
                this.displayNameModule = displayNameModule;
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.sdkProvisions = sdkProvisions;
                return this;
            } else {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Reached only through Builder.build(), so all four arguments have already gone through the
     * builder checks; the order of the assignments has no effect.
     */
    private DaggerOnboardingPairInvitedView_Injector(SourceModule sourceModule, UserIdModule userIdModule, DisplayNameModule displayNameModule, SdkProvisions sdkProvisions) {
        this.userIdModule = userIdModule;
        this.displayNameModule = displayNameModule;
        this.sourceModule = sourceModule;
        this.sdkProvisions = sdkProvisions;
    }

    /**
     * The body is empty: the invited view gets nothing injected, and everything this injector
     * supplies goes through providePresenter.
     */
    @Override // com.fenlazo.cni.contentfiltering.screens.onboarding.invited.OnboardingPairInvitedView.Injector
    public void inject(OnboardingPairInvitedView onboardingPairInvitedView) {
    }

    /**
     * Builds a new presenter on every call rather than caching one. The strings come from the
     * modules, and each SdkProvisions service goes through WhereUtil.checkNotNull before it is
     * passed on, with a message stating that a non-nullable provision may not be null.
     */
    @Override // com.fenlazo.cni.contentfiltering.screens.onboarding.invited.OnboardingPairInvitedView.Injector
    public OnboardingPairInvitedPresenter providePresenter() {
        String provideUserId = UserIdModule_ProvideUserIdFactory.provideUserId(this.userIdModule);
        String provideDisplayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(this.displayNameModule);
        String provideSource = SourceModule_ProvideSourceFactory.provideSource(this.sourceModule);
        EnrollmentManager enrollmentManager = this.sdkProvisions.getEnrollmentManager();
        WhereUtil.checkNotNull(enrollmentManager, "Cannot return null from a non-@Nullable component method");
        // Not taken from SdkProvisions, so every presenter gets its own events instance.
        CFOnboardingEvents cFOnboardingEvents = new CFOnboardingEvents();
        AttributionUtils attributionUtils = this.sdkProvisions.getAttributionUtils();
        WhereUtil.checkNotNull(attributionUtils, "Cannot return null from a non-@Nullable component method");
        OnboardingHelper onboardingHelper = this.sdkProvisions.getOnboardingHelper();
        WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = this.sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        // The arguments are positional and the first three are all String, so swapping them would
        // still compile but would mix up user id, display name and source.
        return new OnboardingPairInvitedPresenter(provideUserId, provideDisplayName, provideSource, enrollmentManager, cFOnboardingEvents, attributionUtils, onboardingHelper, resourceProvider);
    }
}
