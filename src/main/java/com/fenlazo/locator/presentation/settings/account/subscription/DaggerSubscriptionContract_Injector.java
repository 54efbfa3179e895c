/*
 * Builds SubscriptionPresenter instances from a pricing-tier module and an SdkProvisions source.
 * The Builder collects both inputs, throws on null in each setter, and checks both fields in build
 * before creating the injector. Each getPresenter call asks the module for the tier and asks
 * SdkProvisions for the premium, pair-all and current group-and-user services. It passes each
 * result through WhereUtil.checkNotNull, creates a fresh SettingsEvents and hands all five to the
 * presenter constructor.
 */
package com.fenlazo.locator.presentation.settings.account.subscription;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.pairall.PairAllService;

public final class DaggerSubscriptionContract_Injector implements SubscriptionContract.Injector {
  public final SubscriptionContract.PricingTierModule pricingTierModule;

  public final SdkProvisions sdkProvisions;

  private DaggerSubscriptionContract_Injector(SubscriptionContract.PricingTierModule pricingTierModuleParam, SdkProvisions sdkProvisionsParam) {
    this.pricingTierModule = pricingTierModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
  }

  /**
   * Nothing is cached, so two calls produce two presenters, each with its own SettingsEvents. The
   * tier and services are looked up again on every call, so a later change in what the module
   * returns affects only later presenters.
   */
  @Override
  public SubscriptionPresenter getPresenter() {
    SubscriptionState.PricingTier pricingTier = pricingTierModule.getPricingTier();
    WhereUtil.checkNotNull((Object) pricingTier, "Cannot return null from a non-@Nullable @Provides method");
    PremiumService premiumService = sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
    // SettingsEvents is built directly with its no-argument constructor rather than taken from
    // SdkProvisions.
    SettingsEvents settingsEvents = new SettingsEvents();
    PairAllService pairAllService = sdkProvisions.getPairAllService();
    WhereUtil.checkNotNull(pairAllService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    return new SubscriptionPresenter(pricingTier, premiumService, settingsEvents, pairAllService, currentGroupAndUserService);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SubscriptionContract.PricingTierModule pricingTierModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder pricingTierModule(SubscriptionContract.PricingTierModule pricingTierModuleParam) {
      if (pricingTierModuleParam == null) {
        throw new NullPointerException();
      }
      this.pricingTierModule = pricingTierModuleParam;
      return this;
    }

    public Builder sdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    /**
     * The setters already reject null, so these calls cover fields left null because their setter
     * was never called. Both inputs are required.
     */
    public SubscriptionContract.Injector build() {
      WhereUtil.checkBuilderRequirement(pricingTierModule, SubscriptionContract.PricingTierModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerSubscriptionContract_Injector(pricingTierModule, sdkProvisions);
    }
  }
}
