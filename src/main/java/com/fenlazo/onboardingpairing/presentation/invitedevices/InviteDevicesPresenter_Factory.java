/*
 * Creates InviteDevicesPresenter objects from eight injected providers, one for each constructor
 * argument, including a provider for OnboardingAnalytics instead of building that object directly.
 * The constructor only stores the providers. get() calls each provider once, left to right in
 * argument order, and hands the results to a new presenter. This factory keeps no instances
 * between calls; the providers themselves decide any sharing.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.onboardingpairing.analytics.OnboardingAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.pairall.PairAllService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteDevicesPresenter_Factory implements Factory<InviteDevicesPresenter> {
    /**
     * Each provider is fixed at construction and read again on every get() call.
     */
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<FilterSortUserService> filterSortUserServiceProvider;
    public final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;
    public final Provider<PairAllService> pairAllServiceProvider;
    public final Provider<ProfileImageGetter> profileImageGetterProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;

    /**
     * The parameter order matches the argument order used in get(). Since all eight provider types
     * are distinct, passing a provider in the wrong slot fails to compile.
     */
    public InviteDevicesPresenter_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<FilterSortUserService> filterSortUserServiceProvider, Provider<OnboardingAnalytics> onboardingAnalyticsProvider, Provider<PairAllService> pairAllServiceProvider, Provider<ProfileImageGetter> profileImageGetterProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<SingleDeviceService> singleDeviceServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.filterSortUserServiceProvider = filterSortUserServiceProvider;
        this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
        this.pairAllServiceProvider = pairAllServiceProvider;
        this.profileImageGetterProvider = profileImageGetterProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
    }

    @Override
    public InviteDevicesPresenter get() {
        // If one provider's get() throws, the exception propagates before the later providers are
        // called and before any presenter exists.
        return new InviteDevicesPresenter(this.currentGroupAndUserServiceProvider.get(), this.enrollmentStateManagerProvider.get(), this.filterSortUserServiceProvider.get(), this.onboardingAnalyticsProvider.get(), this.pairAllServiceProvider.get(), this.profileImageGetterProvider.get(), this.resourceProviderProvider.get(), this.singleDeviceServiceProvider.get());
    }
}
