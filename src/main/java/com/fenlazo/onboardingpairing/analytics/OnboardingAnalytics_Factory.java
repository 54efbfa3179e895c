/*
 * Supplies OnboardingAnalytics through Dagger's Factory interface, building a new, separate
 * instance with the no-argument constructor on each get() call.
 */
package com.fenlazo.onboardingpairing.analytics;

import dagger.internal.Factory;

public final class OnboardingAnalytics_Factory implements Factory<OnboardingAnalytics> {

    @Override
    public OnboardingAnalytics get() {
        return new OnboardingAnalytics();
    }

    public static final class InstanceHolder {
        static {
            new OnboardingAnalytics_Factory();
        }
    }
}
