/*
 * Creates an OnboardingPairingInitializer from eight Providers. Every get call asks each provider
 * for a value, so the new initializer holds whatever the providers return at that moment and the
 * factory itself keeps no instances. The factory holds the providers only from its constructor and
 * never changes them.
 */
package com.fenlazo.onboardingpairing;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.pairall.PairAllService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPairingInitializer_Factory
        implements Factory<OnboardingPairingInitializer> {

    /**
     * One provider per parameter of the OnboardingPairingInitializer constructor; all are final
     * and set only by the constructor.
     */
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<FilterSortUserService> filterSortUserServiceProvider;
    public final Provider<PairAllService> pairAllServiceProvider;
    public final Provider<ProfileImageGetter> profileImageGetterProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;
    public final Provider<OnboardingActionService> onboardingActionServiceProvider;

    /**
     * No null checks are made. A null provider goes unnoticed until get calls it and throws
     * NullPointerException.
     */
    public OnboardingPairingInitializer_Factory(
            Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider,
            Provider<EnrollmentStateManager> enrollmentStateManagerProvider,
            Provider<FilterSortUserService> filterSortUserServiceProvider,
            Provider<PairAllService> pairAllServiceProvider,
            Provider<ProfileImageGetter> profileImageGetterProvider,
            Provider<ResourceProvider> resourceProviderProvider,
            Provider<SingleDeviceService> singleDeviceServiceProvider,
            Provider<OnboardingActionService> onboardingActionServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.filterSortUserServiceProvider = filterSortUserServiceProvider;
        this.pairAllServiceProvider = pairAllServiceProvider;
        this.profileImageGetterProvider = profileImageGetterProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
        this.onboardingActionServiceProvider = onboardingActionServiceProvider;
    }

    @Override
    public OnboardingPairingInitializer get() {
        // Java evaluates the arguments left to right, so the providers are called in this order.
        // Here pairAllService comes before profileImageGetter, the reverse of the component's
        // constructor, so argument positions must follow the initializer's own parameter list.
        // Each call builds a new initializer.
        return new OnboardingPairingInitializer(
                currentGroupAndUserServiceProvider.get(),
                enrollmentStateManagerProvider.get(),
                filterSortUserServiceProvider.get(),
                pairAllServiceProvider.get(),
                profileImageGetterProvider.get(),
                resourceProviderProvider.get(),
                singleDeviceServiceProvider.get(),
                onboardingActionServiceProvider.get());
    }
}
