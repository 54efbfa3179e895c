/*
 * Dagger factory for the dependency-free OnboardingWizardActionHandler; create() always returns
 * the single factory held by InstanceHolder, while each get() builds a new handler.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard;

import dagger.internal.Factory;

public final class OnboardingWizardActionHandler_Factory implements Factory<OnboardingWizardActionHandler> {
    @Override
    public OnboardingWizardActionHandler get() {
        return new OnboardingWizardActionHandler();
    }

    public static OnboardingWizardActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final OnboardingWizardActionHandler_Factory INSTANCE = new OnboardingWizardActionHandler_Factory();
    }
}
