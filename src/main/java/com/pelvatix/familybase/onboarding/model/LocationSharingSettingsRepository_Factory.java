/*
 * Builds LocationSharingSettingsRepository instances for Dagger: get() pulls a
 * DashboardClientFactory from the held provider on every call and hands it to newInstance, while
 * the static create and newInstance work without a factory object already in hand.
 */
package com.pelvatix.familybase.onboarding.model;

import com.pelvatix.familybase.locations.repository.DashboardClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationSharingSettingsRepository_Factory implements Factory<LocationSharingSettingsRepository> {
  private final Provider<DashboardClientFactory> dashboardClientFactoryProvider;

  public LocationSharingSettingsRepository_Factory(Provider<DashboardClientFactory> dashboardClientFactoryProvider) {
    this.dashboardClientFactoryProvider = dashboardClientFactoryProvider;
  }

  @Override
  public LocationSharingSettingsRepository get() {
    // The provider is asked again on each call, so whether repositories share one
    // DashboardClientFactory depends on that provider's scope.
    return newInstance(dashboardClientFactoryProvider.get());
  }

  public static LocationSharingSettingsRepository_Factory create(
      Provider<DashboardClientFactory> dashboardClientFactoryProvider) {
    return new LocationSharingSettingsRepository_Factory(dashboardClientFactoryProvider);
  }

  public static LocationSharingSettingsRepository newInstance(
      DashboardClientFactory dashboardClientFactory) {
    return new LocationSharingSettingsRepository(dashboardClientFactory);
  }
}
