/*
 * Builds UpsellPremiumPresenter instances from an SdkProvisions. The Builder stores the provisions
 * and build wraps them in an injector. Each createPresenter call takes the user finder and
 * interaction persistence services, passes each to checkNotNull, and creates a presenter with a
 * new DashboardAnalytics. Nothing is cached, so every call yields a separate presenter.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;

public final class DaggerUpsellPremiumView_Injector implements UpsellPremiumView.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerUpsellPremiumView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public UpsellPremiumPresenter createPresenter() {
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    UserInteractionPersistenceService interactionService = sdkProvisions.getUserInteractionPersistenceService();
    WhereUtil.checkNotNull(interactionService, "Cannot return null from a non-@Nullable component method");
    return new UpsellPremiumPresenter(userFinderService, interactionService, new DashboardAnalytics());
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * A null argument throws at once, so build can only see a null field when this setter was
     * never called.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public UpsellPremiumView.Injector build() {
      // The field stays null unless setSdkProvisions ran, and it is handed to
      // checkBuilderRequirement before the private constructor is reached.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerUpsellPremiumView_Injector(sdkProvisions);
    }
  }
}
