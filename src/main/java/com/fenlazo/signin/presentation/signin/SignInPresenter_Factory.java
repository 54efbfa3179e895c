/*
 * Creates SignInPresenter objects from eight providers covering sign-in, analytics events, signup,
 * legacy credential migration, admin, app version publishing, first terms and A/B experiments.
 * DaggerInjector feeds it seven providers that forward to ManagerComponent, plus
 * SignInEvents_Factory, and Module_PresenterFactory consumes it. Every get() builds a new
 * presenter, so the single presenter per injector comes from the DoubleCheck wrapper around
 * Module_PresenterFactory, not from here.
 */
package com.fenlazo.signin.presentation.signin;

import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.ring.common.analytics.SignInEvents;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.signin.data.migration.SignInMigrationHelper;
import com.fenlazo.signin.data.signin.SignInService;
import com.fenlazo.signin.data.signup.SignupService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignInPresenter
 */
public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  public final Provider<SignInService> signInServiceProvider;

  /**
   * The only dependency DaggerInjector does not take from ManagerComponent; it is filled from
   * SignInEvents_Factory.
   */
  public final Provider<SignInEvents> signInEventsProvider;

  public final Provider<SignupService> signupServiceProvider;

  public final Provider<SignInMigrationHelper> signInMigrationHelperProvider;

  public final Provider<AdminService> adminServiceProvider;

  public final Provider<AppVersionPublisherService> appVersionPublisherServiceProvider;

  public final Provider<FirstTermsService> firstTermsServiceProvider;

  public final Provider<ABExperimentService> aBExperimentServiceProvider;

  /**
   * Parameter order matches what DaggerInjector.initialize passes.
   */
  public SignInPresenter_Factory(Provider<SignInService> signInServiceProvider,
      Provider<SignInEvents> signInEventsProvider, Provider<SignupService> signupServiceProvider,
      Provider<SignInMigrationHelper> signInMigrationHelperProvider,
      Provider<AdminService> adminServiceProvider,
      Provider<AppVersionPublisherService> appVersionPublisherServiceProvider,
      Provider<FirstTermsService> firstTermsServiceProvider,
      Provider<ABExperimentService> aBExperimentServiceProvider) {
    this.signInServiceProvider = signInServiceProvider;
    this.signInEventsProvider = signInEventsProvider;
    this.signupServiceProvider = signupServiceProvider;
    this.signInMigrationHelperProvider = signInMigrationHelperProvider;
    this.adminServiceProvider = adminServiceProvider;
    this.appVersionPublisherServiceProvider = appVersionPublisherServiceProvider;
    this.firstTermsServiceProvider = firstTermsServiceProvider;
    this.aBExperimentServiceProvider = aBExperimentServiceProvider;
  }

  @Override
  public SignInPresenter get() {
    // Arguments follow the SignInPresenter constructor order. The signup service sits between the
    // analytics events and the migration helper, so any new dependency must keep those positions
    // intact.
    return new SignInPresenter(signInServiceProvider.get(), signInEventsProvider.get(), signupServiceProvider.get(), signInMigrationHelperProvider.get(), adminServiceProvider.get(), appVersionPublisherServiceProvider.get(), firstTermsServiceProvider.get(), aBExperimentServiceProvider.get());
  }
}
