/*
 * Builds a PostEulaInitializer for the dependency graph. Seven of its eight dependencies are
 * fetched from their providers while it is constructed. The terms service alone is wrapped with
 * DoubleCheck.lazy, so no FirstTermsService is asked for until initLibrariesIfTermsAccepted calls
 * get() on it. Each call to get() builds a new initializer with its own Lazy.
 */
package com.fenlazo.locator.app;

import android.app.Application;

import com.fenlazo.locator.bizlogic.analytics.ProvisioningEventService;
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostEulaInitializer_Factory implements Factory<PostEulaInitializer> {
  public final Provider<Application> applicationProvider;
  /**
   * Stays unread until the Lazy built in get() is first resolved.
   */
  public final Provider<FirstTermsService> firstTermsServiceProvider;
  public final Provider<ABExperimentService> abExperimentServiceProvider;
  public final Provider<AppsFlyerService> appsFlyerServiceProvider;
  public final Provider<PersonalPrivacySettingsService> personalPrivacySettingsServiceProvider;
  public final Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;
  public final Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider;
  public final Provider<ProvisioningEventService> provisioningEventServiceProvider;

  public PostEulaInitializer_Factory(Provider<Application> applicationProvider,
      Provider<FirstTermsService> firstTermsServiceProvider,
      Provider<ABExperimentService> abExperimentServiceProvider,
      Provider<AppsFlyerService> appsFlyerServiceProvider,
      Provider<PersonalPrivacySettingsService> personalPrivacySettingsServiceProvider,
      Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider,
      Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider,
      Provider<ProvisioningEventService> provisioningEventServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.firstTermsServiceProvider = firstTermsServiceProvider;
    this.abExperimentServiceProvider = abExperimentServiceProvider;
    this.appsFlyerServiceProvider = appsFlyerServiceProvider;
    this.personalPrivacySettingsServiceProvider = personalPrivacySettingsServiceProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
    this.burgerSpecificAnalyticsProvider = burgerSpecificAnalyticsProvider;
    this.provisioningEventServiceProvider = provisioningEventServiceProvider;
  }

  @Override
  public PostEulaInitializer get() {
    // DoubleCheck.lazy asks firstTermsServiceProvider at most once per Lazy and keeps the result
    // under a lock. For example, calling initLibrariesIfTermsAccepted twice on one initializer
    // uses the same FirstTermsService both times, while an initializer from another get() has its
    // own Lazy and asks the provider again. The remaining arguments follow the constructor's
    // parameter order, with application first and provisioning events last.
    return new PostEulaInitializer(applicationProvider.get(), DoubleCheck.lazy(firstTermsServiceProvider),
        abExperimentServiceProvider.get(), appsFlyerServiceProvider.get(),
        personalPrivacySettingsServiceProvider.get(), analyticsEventsTrackerProvider.get(),
        burgerSpecificAnalyticsProvider.get(), provisioningEventServiceProvider.get());
  }
}
