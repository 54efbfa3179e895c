/*
 * Implements Dagger's MembersInjector for LocationAlertWizardView; its constructor accepts a
 * provider of Action values, named for the add-home action.
 */
package com.fenlazo.onboardingwizard.presentation.locationalertwizard;

import com.fenlazo.ring.navigator.Action;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationAlertWizardView_MembersInjector implements MembersInjector<LocationAlertWizardView> {
  public LocationAlertWizardView_MembersInjector(Provider<Action<?>> onboardingAddHomeProvider) {
  }

  @Override
  public void injectMembers(LocationAlertWizardView instance) {
  }
}
