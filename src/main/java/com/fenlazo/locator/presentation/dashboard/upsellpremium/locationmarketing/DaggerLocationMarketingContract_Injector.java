/*
 * The Builder takes both inputs through setters that throw on null, and build checks that each was
 * set before the private constructor runs. createPresenter reads the module values and provisions
 * in a fixed order and passes each reference to checkNotNull, so a missing user id is reported
 * before any service is fetched. Every call constructs a new presenter and a new
 * CFOnboardingEvents. injectMembers has an empty body, so a LocationMarketingView receives nothing
 * from it.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.pairall.PairAllService;

/**
 * Assembles LocationMarketingPresenter from two inputs: per-screen values from Module (user id,
 * upsell source, whether an upgrade was started or completed) and shared services from SdkProvisions.
 */
public final class DaggerLocationMarketingContract_Injector implements LocationMarketingContract.Injector {
  public final LocationMarketingContract.Module module;

  public final SdkProvisions sdkProvisions;

  private DaggerLocationMarketingContract_Injector(LocationMarketingContract.Module module, SdkProvisions sdkProvisions) {

    this.module = module;
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public void injectMembers(LocationMarketingView LocationMarketingView) {}

  @Override
  public LocationMarketingPresenter createPresenter() {
    // Module values are read afresh on each call, so a Module that returns different values gives
    // presenters different settings.
    String userId = module.userId();
    WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
    // Created directly rather than taken from SdkProvisions, so each presenter holds its own
    // instance.
    CFOnboardingEvents onboardingEvents = new CFOnboardingEvents();
    UpsellSource upsellSource = module.upsellSource();
    WhereUtil.checkNotNull(upsellSource, "Cannot return null from a non-@Nullable @Provides method");
    PremiumService premiumService = sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(premiumService, "Cannot return null from a non-@Nullable component method");
    PairAllService pairAllService = sdkProvisions.getPairAllService();
    WhereUtil.checkNotNull(pairAllService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    OnboardingHelper onboardingHelper = sdkProvisions.getOnboardingHelper();
    WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
    // The two flags are primitives and need no null check. Example: a Module answering true and
    // then false yields a presenter whose upgrade started but did not complete.
    boolean upgradeStarted = module.isUpgradeStarted();
    boolean upgradeCompleted = module.isUpgradeCompleted();
    // Arguments are positional. upgradeStarted and upgradeCompleted are both boolean, so swapping
    // them still compiles but changes behaviour.
    return new LocationMarketingPresenter(
        userId,
        onboardingEvents,
        upsellSource,
        premiumService,
        pairAllService,
        userFinderService,
        enrollmentStateManager,
        onboardingHelper,
        upgradeStarted,
        upgradeCompleted);
  }

  /**
   * Same as calling new Builder(); the returned builder still needs both setters before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LocationMarketingContract.Module module;

    public SdkProvisions sdkProvisions;

    public Builder() {}

    public Builder setModule(LocationMarketingContract.Module module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public LocationMarketingContract.Injector build() {
      // No default Module is created here, unlike in the user activity card injector, so setModule
      // is required as well as setSdkProvisions.
      WhereUtil.checkBuilderRequirement(module, LocationMarketingContract.Module.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerLocationMarketingContract_Injector(module, sdkProvisions);
    }
  }
}
