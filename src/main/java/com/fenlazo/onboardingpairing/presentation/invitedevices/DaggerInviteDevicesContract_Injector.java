/*
 * Builds InviteDevicesPresenter instances from an OnboardingPairingComponent held in a single
 * final field. The Builder takes that component and rejects null at once; build() then wraps it in
 * an injector. On each call, providePresenter asks the component for seven services and checks
 * each with WhereUtil.checkNotNull. It adds a newly constructed OnboardingAnalytics and passes all
 * eight values to the presenter constructor.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.onboardingpairing.OnboardingPairingComponent;
import com.fenlazo.onboardingpairing.analytics.OnboardingAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.pairall.PairAllService;

public final class DaggerInviteDevicesContract_Injector implements InviteDevicesContract.Injector {
    public final OnboardingPairingComponent onboardingPairingComponent;

    /**
     * Reached only from Builder.build, after the component requirement check.
     */
    private DaggerInviteDevicesContract_Injector(OnboardingPairingComponent onboardingPairingComponent) {
        this.onboardingPairingComponent = onboardingPairingComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InviteDevicesPresenter providePresenter() {
        CurrentGroupAndUserService currentGroupAndUserService = this.onboardingPairingComponent.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = this.onboardingPairingComponent.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        FilterSortUserService filterSortUserService = this.onboardingPairingComponent.getFilterSortUserService();
        WhereUtil.checkNotNull(filterSortUserService, "Cannot return null from a non-@Nullable component method");
        // A new analytics object is made for each presenter. It does not come from the component,
        // so presenters built here never share it.
        OnboardingAnalytics onboardingAnalytics = new OnboardingAnalytics();
        PairAllService pairAllService = this.onboardingPairingComponent.getPairAllService();
        WhereUtil.checkNotNull(pairAllService, "Cannot return null from a non-@Nullable component method");
        ProfileImageGetter profileImageGetter = this.onboardingPairingComponent.getProfileImageGetter();
        WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = this.onboardingPairingComponent.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        // The local name differs from the getter, but the value is whatever getSingleDeviceService
        // returns, and it fills the presenter's last argument.
        SingleDeviceService whereSingleDeviceServiceProxy = this.onboardingPairingComponent.getSingleDeviceService();
        WhereUtil.checkNotNull(whereSingleDeviceServiceProxy, "Cannot return null from a non-@Nullable component method");
        return new InviteDevicesPresenter(currentGroupAndUserService, enrollmentStateManager, filterSortUserService, onboardingAnalytics, pairAllService, profileImageGetter, resourceProvider, whereSingleDeviceServiceProxy);
    }

    public static final class Builder {
        public OnboardingPairingComponent onboardingPairingComponent;

        private Builder() {
        }

        /**
         * Calling this again replaces the stored component. A null argument throws
         * NullPointerException and leaves any earlier value in place.
         */
        public Builder setComponent(OnboardingPairingComponent onboardingPairingComponent) {
            if (onboardingPairingComponent == null) {
                throw new NullPointerException();
            }
            this.onboardingPairingComponent = onboardingPairingComponent;
            return this;
        }

        /**
         * Checks that setComponent has run, then returns an injector that keeps a reference to
         * that same component.
         */
        public InviteDevicesContract.Injector build() {
            WhereUtil.checkBuilderRequirement(this.onboardingPairingComponent, OnboardingPairingComponent.class);
            return new DaggerInviteDevicesContract_Injector(this.onboardingPairingComponent);
        }
    }
}
