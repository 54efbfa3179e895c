/*
 * Supplies the subscription pricing tier as a Dagger Factory. Each get calls the module's
 * getPricingTier and passes the result through WhereUtil.checkNotNull before returning it, with
 * nothing cached between calls.
 */
package com.fenlazo.locator.presentation.settings.account.subscription;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.entities.SubscriptionState;

import dagger.internal.Factory;

public final class SubscriptionContract_PricingTierModule_GetPricingTierFactory implements Factory<SubscriptionState.PricingTier> {
  public final SubscriptionContract.PricingTierModule pricingTierModule;

  public SubscriptionContract_PricingTierModule_GetPricingTierFactory(
      SubscriptionContract.PricingTierModule pricingTierModuleParam) {
    this.pricingTierModule = pricingTierModuleParam;
  }

  @Override
  public SubscriptionState.PricingTier get() {
    SubscriptionState.PricingTier pricingTier = pricingTierModule.getPricingTier();
    WhereUtil.checkNotNull((Object) pricingTier, "Cannot return null from a non-@Nullable @Provides method");
    return pricingTier;
  }
}
