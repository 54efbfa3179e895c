/*
 * Builds UnprovisionedPresenter instances for UnprovisionedView.Injector, taking each presenter
 * dependency from one SdkProvisions object. The nested Builder must receive provisions through
 * setProvisions before build is called. build wraps the provisions in an injector whose
 * createPresenter fetches nine services from SdkProvisions in a fixed order and passes each
 * through WhereUtil.checkNotNull. It then adds a newly constructed DashboardAnalytics as the tenth
 * constructor argument. Nothing is cached, so each createPresenter call yields a separate
 * presenter over whatever service instances SdkProvisions returns.
 */
package com.fenlazo.locator.presentation.dashboard.unprovisioned;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerUnprovisionedView_Injector implements UnprovisionedView.Injector {
  /**
   * Source of every service the presenter needs. It is set once by the private constructor, which
   * only Builder.build calls.
   */
  public final SdkProvisions sdkProvisions;

  private DaggerUnprovisionedView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * DashboardAnalytics is not taken from SdkProvisions. A new instance is created for every
   * presenter built here, while the other nine arguments come from the provisions.
   */
  @Override public UnprovisionedPresenter createPresenter() {
    UserFinderService userFinderService = this.sdkProvisions.getUserFinderService();
    // Each getter result goes through the same WhereUtil.checkNotNull call before the next service
    // is fetched, so a missing service is reported at the point it is fetched.
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    UserInteractionPersistenceService userInteractionPersistenceService =
        this.sdkProvisions.getUserInteractionPersistenceService();
    WhereUtil.checkNotNull(userInteractionPersistenceService,
        "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = this.sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = this.sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    PremiumService premiumService = this.sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
    ABExperimentService abExperimentService = this.sdkProvisions.getAbExperimentService();
    WhereUtil.checkNotNull(abExperimentService, "Cannot return null from a non-@Nullable component method");
    MeService meService = this.sdkProvisions.getMeService();
    WhereUtil.checkNotNull(meService, "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = this.sdkProvisions.getResourceProvider();
    WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    PairingActionResolver pairingActionResolver = this.sdkProvisions.getPairingActionResolver();
    WhereUtil.checkNotNull(pairingActionResolver, "Cannot return null from a non-@Nullable component method");
    return new UnprovisionedPresenter(
        userFinderService, 
        userInteractionPersistenceService, 
        currentGroupAndUserService, 
        enrollmentStateManager, 
        premiumService, 
        abExperimentService, 
        meService, 
        resourceProvider, 
        pairingActionResolver, 
        new DashboardAnalytics());
  }

  public static final class Builder {
    /**
     * Stays null until setProvisions is called. build hands it to
     * WhereUtil.checkBuilderRequirement together with SdkProvisions.class before using it.
     */
    public SdkProvisions provisions;

    public Builder() {
    }

    public Builder setProvisions(SdkProvisions provisions) {
      // A null argument is rejected with a NullPointerException, so provisions can only be null at
      // build time if setProvisions was never called.
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }

    /**
     * A builder can be built more than once; each call creates a separate injector over the same
     * provisions object.
     */
    public UnprovisionedView.Injector build() {
      WhereUtil.checkBuilderRequirement(provisions, SdkProvisions.class);
      return new DaggerUnprovisionedView_Injector(provisions);
    }
  }
}
