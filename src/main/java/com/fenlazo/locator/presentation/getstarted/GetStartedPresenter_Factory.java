/*
 * Supplies GetStartedPresenter instances by drawing one value from each of four javax.inject
 * Providers on every get call. The constructor sets the providers once in final fields. get reads
 * them in constructor-argument order: experiment service, first-terms service, sign-in events,
 * then attribution utilities. Two presenters share a dependency only if the matching Provider
 * returns the same object.
 */
package com.fenlazo.locator.presentation.getstarted;

import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.ring.common.analytics.SignInEvents;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get call builds a new GetStartedPresenter from four providers. Factory<GetStartedPresenter> is
 * the interface it implements.
 */
public final class GetStartedPresenter_Factory implements Factory<GetStartedPresenter> {
  public final Provider<ABExperimentService> abExperimentServiceProvider;

  public final Provider<FirstTermsService> firstTermsServiceProvider;

  public final Provider<SignInEvents> signInEventsProvider;

  public final Provider<AttributionUtils> attributionUtilsProvider;

  public GetStartedPresenter_Factory(
      Provider<ABExperimentService> abExperimentServiceProviderParam,
      Provider<FirstTermsService> firstTermsServiceProviderParam,
      Provider<SignInEvents> signInEventsProviderParam,
      Provider<AttributionUtils> attributionUtilsProviderParam) {
    this.abExperimentServiceProvider = abExperimentServiceProviderParam;
    this.firstTermsServiceProvider = firstTermsServiceProviderParam;
    this.signInEventsProvider = signInEventsProviderParam;
    this.attributionUtilsProvider = attributionUtilsProviderParam;
  }

  @Override
  public GetStartedPresenter get() {
    // Every Provider.get runs inside this call, so dependencies are resolved when a presenter is
    // requested, not when the factory is built.
    return new GetStartedPresenter(abExperimentServiceProvider.get(), firstTermsServiceProvider.get(), signInEventsProvider.get(), attributionUtilsProvider.get());
  }
}
