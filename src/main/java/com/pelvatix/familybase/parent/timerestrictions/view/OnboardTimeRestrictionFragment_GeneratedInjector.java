/*
 * Declares the method a component implements to inject dependencies into an
 * OnboardTimeRestrictionFragment.
 */
package com.pelvatix.familybase.parent.timerestrictions.view;

public interface OnboardTimeRestrictionFragment_GeneratedInjector {
  void injectOnboardTimeRestrictionFragment(
      OnboardTimeRestrictionFragment onboardTimeRestrictionFragment);
}
