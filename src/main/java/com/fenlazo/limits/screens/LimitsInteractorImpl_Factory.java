/*
 * A Dagger factory for the limits interactor. It keeps a provider for each dependency and asks
 * both of them again on every get(). Each call returns a new LimitsInteractorImpl.
 */
package com.fenlazo.limits.screens;

import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsInteractorImpl_Factory implements Factory<LimitsInteractorImpl> {
  public final Provider<LimitsService> limitsServiceProvider;

  public final Provider<EmergencyIndicatorService> emergencyIndicatorServiceProvider;

  public LimitsInteractorImpl_Factory(Provider<LimitsService> limitsServiceProvider,
      Provider<EmergencyIndicatorService> emergencyIndicatorServiceProvider) {
    this.limitsServiceProvider = limitsServiceProvider;
    this.emergencyIndicatorServiceProvider = emergencyIndicatorServiceProvider;
  }

  @Override
  public LimitsInteractorImpl get() {
    // Dependencies are fetched in constructor order: limits service first, then emergency
    // indicator service.
    return new LimitsInteractorImpl(limitsServiceProvider.get(), emergencyIndicatorServiceProvider.get());
  }
}
