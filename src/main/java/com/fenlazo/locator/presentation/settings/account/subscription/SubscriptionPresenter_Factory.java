/*
 * Creates a SubscriptionPresenter on each get from five injected providers, one per constructor
 * argument. No instance is kept, so every call yields a new presenter and asks every provider
 * again. Whether the tier, services or events object are shared between presenters depends only on
 * what each provider returns.
 */
package com.fenlazo.locator.presentation.settings.account.subscription;

import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.pairall.PairAllService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPresenter_Factory implements Factory<SubscriptionPresenter> {
  public final Provider<SubscriptionState.PricingTier> tierProvider;

  public final Provider<PremiumService> premiumServiceProvider;

  public final Provider<SettingsEvents> settingsEventsProvider;

  public final Provider<PairAllService> pairAllServiceProvider;

  public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public SubscriptionPresenter_Factory(Provider<SubscriptionState.PricingTier> tierProviderParam,
      Provider<PremiumService> premiumServiceProviderParam,
      Provider<SettingsEvents> settingsEventsProviderParam,
      Provider<PairAllService> pairAllServiceProviderParam,
      Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProviderParam) {
    this.tierProvider = tierProviderParam;
    this.premiumServiceProvider = premiumServiceProviderParam;
    this.settingsEventsProvider = settingsEventsProviderParam;
    this.pairAllServiceProvider = pairAllServiceProviderParam;
    this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProviderParam;
  }

  @Override
  public SubscriptionPresenter get() {
    // Providers are called in constructor-argument order: tier, premium service, settings events,
    // pair-all service, then current group-and-user service.
    return new SubscriptionPresenter(tierProvider.get(), premiumServiceProvider.get(), settingsEventsProvider.get(), pairAllServiceProvider.get(), currentGroupAndUserServiceProvider.get());
  }
}
