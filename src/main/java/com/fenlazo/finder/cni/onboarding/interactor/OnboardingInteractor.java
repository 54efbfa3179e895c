/*
 * Interactor contract for onboarding, with a nested Listener type that declares no methods.
 */
package com.fenlazo.finder.cni.onboarding.interactor;

public interface OnboardingInteractor {

  interface Listener{

  }
}
