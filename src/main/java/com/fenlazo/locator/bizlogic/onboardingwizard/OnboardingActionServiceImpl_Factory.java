/*
 * Dagger factory for OnboardingActionServiceImpl that keeps one Provider per constructor
 * dependency and resolves them only when get() runs. create() and the constructor just store the
 * six providers. Each get() call then asks every provider for a value and passes the six results,
 * in a fixed order, to a new OnboardingActionServiceImpl.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingActionServiceImpl_Factory implements Factory<OnboardingActionServiceImpl> {
    /**
     * Providers are stored instead of resolved values, so no dependency is looked up until get()
     * is called.
     */
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<FirstSeenService> firstSeenServiceProvider;
    public final Provider<PremiumService> premiumServiceProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<ABExperimentService> abExperimentServiceProvider;

    public OnboardingActionServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<FirstSeenService> firstSeenServiceProvider, Provider<PremiumService> premiumServiceProvider, Provider<MeService> meServiceProvider, Provider<ABExperimentService> abExperimentServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.firstSeenServiceProvider = firstSeenServiceProvider;
        this.premiumServiceProvider = premiumServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.abExperimentServiceProvider = abExperimentServiceProvider;
    }

    /**
     * Same as calling the constructor; it does no null checks, so a null provider only fails with
     * a NullPointerException once get() calls it.
     */
    public static OnboardingActionServiceImpl_Factory create(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<FirstSeenService> firstSeenServiceProvider, Provider<PremiumService> premiumServiceProvider, Provider<MeService> meServiceProvider, Provider<ABExperimentService> abExperimentServiceProvider) {
        return new OnboardingActionServiceImpl_Factory(currentGroupAndUserServiceProvider, enrollmentStateManagerProvider, firstSeenServiceProvider, premiumServiceProvider, meServiceProvider, abExperimentServiceProvider);
    }

    @Override
    public OnboardingActionServiceImpl get() {
        // The argument order must match the OnboardingActionServiceImpl constructor: current group
        // and user, enrollment state, first seen, premium, me, then A/B experiment. Swapping two
        // providers of different types fails to compile, but the order is the only link between
        // each provider and its parameter.
        return new OnboardingActionServiceImpl(currentGroupAndUserServiceProvider.get(), enrollmentStateManagerProvider.get(), firstSeenServiceProvider.get(), premiumServiceProvider.get(), meServiceProvider.get(), abExperimentServiceProvider.get());
    }
}
