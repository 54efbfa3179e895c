/*
 * Supplies FamilyOnboardingWizardActionHandler instances through Dagger's Factory interface, with
 * one shared stateless factory reached via create().
 */
package com.fenlazo.onboardingwizard.presentation.navigation;

import dagger.internal.Factory;

public final class FamilyOnboardingWizardActionHandler_Factory implements Factory<FamilyOnboardingWizardActionHandler> {
  @Override
  public FamilyOnboardingWizardActionHandler get() {
    // Builds a fresh handler on every call; nothing is cached, so two get() calls yield distinct
    // objects.
    return new FamilyOnboardingWizardActionHandler();
  }

  public static FamilyOnboardingWizardActionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Holds the shared factory instance, created on first access.
  public static final class InstanceHolder {
    public static final FamilyOnboardingWizardActionHandler_Factory INSTANCE = new FamilyOnboardingWizardActionHandler_Factory();
  }
}
