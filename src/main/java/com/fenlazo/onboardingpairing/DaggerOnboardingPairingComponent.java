/*
 * Holds eight services that were built elsewhere and returns each one unchanged from its getter.
 * The nested Builder collects them through setters, and each setter throws NullPointerException on
 * null. build runs checkBuilderRequirements on all eight fields and then hands them to the private
 * constructor, so every field is fixed once the component exists. Setters may be called in any
 * order and more than once; the last value set is the one used. Nothing is created or looked up
 * here, so each getter returns the same instance on every call.
 */
package com.fenlazo.onboardingpairing;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.pairall.PairAllService;

/**
 * Every getter returns the reference set at construction, with no caching logic or lazy creation.
 */
public final class DaggerOnboardingPairingComponent implements OnboardingPairingComponent {

    public final CurrentGroupAndUserService currentGroupAndUserService;

    public final EnrollmentStateManager enrollmentStateManager;

    public final FilterSortUserService filterSortUserService;

    public final PairAllService pairAllService;

    public final ProfileImageGetter profileImageGetter;

    public final ResourceProvider resourceProvider;

    public final SingleDeviceService singleDeviceService;

    public final OnboardingActionService onboardingActionService;

    /**
     * The parameter order puts profileImageGetter before pairAllService, unlike the field order.
     * The call in build matches this order. Because all eight types differ, an argument swapped
     * while editing fails to compile instead of binding to the wrong field.
     */
    private DaggerOnboardingPairingComponent(CurrentGroupAndUserService currentGroupAndUserService, EnrollmentStateManager enrollmentStateManager, FilterSortUserService filterSortUserService, ProfileImageGetter profileImageGetter, PairAllService pairAllService, ResourceProvider resourceProvider, SingleDeviceService singleDeviceService, OnboardingActionService onboardingActionService) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.filterSortUserService = filterSortUserService;
        this.pairAllService = pairAllService;
        this.profileImageGetter = profileImageGetter;
        this.resourceProvider = resourceProvider;
        this.singleDeviceService = singleDeviceService;
        this.onboardingActionService = onboardingActionService;
    }

    /**
     * Returns the stored reference as it is; the remaining getters below follow the same pattern.
     */
    @Override
    public OnboardingActionService getOnboardingActionService() {
        return onboardingActionService;
    }

    @Override
    public SingleDeviceService getSingleDeviceService() {
        return singleDeviceService;
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    @Override
    public ProfileImageGetter getProfileImageGetter() {
        return profileImageGetter;
    }

    @Override
    public PairAllService getPairAllService() {
        return pairAllService;
    }

    @Override
    public FilterSortUserService getFilterSortUserService() {
        return filterSortUserService;
    }

    @Override
    public EnrollmentStateManager getEnrollmentStateManager() {
        return enrollmentStateManager;
    }

    @Override
    public CurrentGroupAndUserService getCurrentGroupAndUserService() {
        return currentGroupAndUserService;
    }

    /**
     * Returns the interface type, so callers chain the setters declared on
     * OnboardingPairingComponent.Builder.
     */
    public static OnboardingPairingComponent.Builder builder() {
        return new DaggerOnboardingPairingComponent.Builder();
    }

    /**
     * Fields start as null and are filled only by the setters. build reads them all at once, so a
     * builder can be reused and a later build sees any later setter calls.
     */
    public static final class Builder implements OnboardingPairingComponent.Builder {

        public CurrentGroupAndUserService currentGroupAndUserService;

        public EnrollmentStateManager enrollmentStateManager;

        public FilterSortUserService filterSortUserService;

        public PairAllService pairAllService;

        public ProfileImageGetter profileImageGetter;

        public ResourceProvider resourceProvider;

        public SingleDeviceService singleDeviceService;

        public OnboardingActionService onboardingActionService;

        /**
         * Private, so a Builder can be obtained only through builder().
         */
        private Builder() {
        }

        @Override
        public OnboardingPairingComponent build() {
            // Runs one check per field in the order shown, so the first service left unset is the
            // one reported.
            WhereUtil.checkBuilderRequirements(currentGroupAndUserService, CurrentGroupAndUserService.class);
            WhereUtil.checkBuilderRequirements(enrollmentStateManager, EnrollmentStateManager.class);
            WhereUtil.checkBuilderRequirements(filterSortUserService, FilterSortUserService.class);
            WhereUtil.checkBuilderRequirements(profileImageGetter, ProfileImageGetter.class);
            WhereUtil.checkBuilderRequirements(pairAllService, PairAllService.class);
            WhereUtil.checkBuilderRequirements(resourceProvider, ResourceProvider.class);
            WhereUtil.checkBuilderRequirements(singleDeviceService, SingleDeviceService.class);
            WhereUtil.checkBuilderRequirements(onboardingActionService, OnboardingActionService.class);
            // Passes the builder's current values; the component keeps these references and does
            // not copy them.
            return new DaggerOnboardingPairingComponent(currentGroupAndUserService, enrollmentStateManager, filterSortUserService, profileImageGetter, pairAllService, resourceProvider, singleDeviceService, onboardingActionService);
        }

        /**
         * Overrides the interface method with the concrete Builder as the return type; chaining
         * works the same either way.
         */
        @Override
        public DaggerOnboardingPairingComponent.Builder setCurrentGroupAndUserService(
                CurrentGroupAndUserService currentGroupAndUserService) {
            // Rejecting null here means build's checks can only fail for a setter that was never
            // called.
            if (currentGroupAndUserService == null) {
                throw new NullPointerException();
            }
            this.currentGroupAndUserService = currentGroupAndUserService;
            return this;
        }

        @Override
        public DaggerOnboardingPairingComponent.Builder setEnrollmentStateManager(
                EnrollmentStateManager enrollmentStateManager) {
            if (enrollmentStateManager == null) {
                throw new NullPointerException();
            }
            this.enrollmentStateManager = enrollmentStateManager;
            return this;
        }

        @Override
        public DaggerOnboardingPairingComponent.Builder setFilterSortUserService(
                FilterSortUserService filterSortUserService) {
            if (filterSortUserService == null) {
                throw new NullPointerException();
            }
            this.filterSortUserService = filterSortUserService;
            return this;
        }

        @Override
        public DaggerOnboardingPairingComponent.Builder setProfileImageGetter(
                ProfileImageGetter profileImageGetter) {
            if (profileImageGetter == null) {
                throw new NullPointerException();
            }
            this.profileImageGetter = profileImageGetter;
            return this;
        }

        @Override
        public DaggerOnboardingPairingComponent.Builder setPairAllService(
                PairAllService pairAllService) {
            if (pairAllService == null) {
                throw new NullPointerException();
            }
            this.pairAllService = pairAllService;
            return this;
        }

        /**
         * Declared to return the short name Builder, which is the same nested class as the return
         * type of the setters above.
         */
        @Override
        public Builder setResourceProvider(ResourceProvider resourceProvider) {
            if (resourceProvider == null) {
                throw new NullPointerException();
            }
            this.resourceProvider = resourceProvider;
            return this;
        }

        @Override
        public Builder setSingleDeviceService(SingleDeviceService singleDeviceService) {
            if (singleDeviceService == null) {
                throw new NullPointerException();
            }
            this.singleDeviceService = singleDeviceService;
            return this;
        }

        @Override
        public Builder setOnboardingActionService(OnboardingActionService onboardingActionService) {
            if (onboardingActionService == null) {
                throw new NullPointerException();
            }
            this.onboardingActionService = onboardingActionService;
            return this;
        }

    }
}
