/*
 * Creates IncompletePairingPresenter objects from five injected providers, one per constructor
 * argument. Each get() call asks every provider once, in constructor-argument order, and passes
 * the results straight to a new presenter. Nothing is cached here, so any reuse depends on the
 * providers.
 */
package com.fenlazo.onboardingpairing.presentation.actionrequired;

import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.onboardingpairing.analytics.OnboardingAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class IncompletePairingPresenter_Factory implements Factory<IncompletePairingPresenter> {
    /**
     * Provides a boxed Boolean that get() unboxes; if this provider yields null, the unboxing
     * throws NullPointerException.
     */
    public final Provider<Boolean> showNextActionProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<List<String>> invitedUsersProvider;
    public final Provider<OnboardingActionService> onboardingActionServiceProvider;
    public final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

    public IncompletePairingPresenter_Factory(Provider<Boolean> showNextActionProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<List<String>> invitedUsersProvider, Provider<OnboardingActionService> onboardingActionServiceProvider, Provider<OnboardingAnalytics> onboardingAnalyticsProvider) {
        this.showNextActionProvider = showNextActionProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.invitedUsersProvider = invitedUsersProvider;
        this.onboardingActionServiceProvider = onboardingActionServiceProvider;
        this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    }

    @Override
    public IncompletePairingPresenter get() {
        // Arguments are evaluated left to right, so an exception from one provider means the later
        // providers are never asked.
        return new IncompletePairingPresenter(this.showNextActionProvider.get().booleanValue(), this.enrollmentStateManagerProvider.get(), this.invitedUsersProvider.get(), this.onboardingActionServiceProvider.get(), this.onboardingAnalyticsProvider.get());
    }
}
