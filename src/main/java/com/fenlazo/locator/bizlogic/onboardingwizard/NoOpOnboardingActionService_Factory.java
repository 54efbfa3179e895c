/*
 * Dagger factory whose get() builds a new NoOpOnboardingActionService on every call, since the
 * service takes no dependencies.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard;

import dagger.internal.Factory;

public final class NoOpOnboardingActionService_Factory implements Factory<NoOpOnboardingActionService> {
    @Override
    public NoOpOnboardingActionService get() {
        return new NoOpOnboardingActionService();
    }

    public static final class InstanceHolder {
        static {
            new NoOpOnboardingActionService_Factory();
        }
    }
}
