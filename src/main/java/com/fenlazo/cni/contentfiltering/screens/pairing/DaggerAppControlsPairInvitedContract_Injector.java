/*
 * Assembles an AppControlsPairInvitedPresenter from three caller-supplied strings and services
 * drawn from SdkProvisions. A Builder collects the provisions object, user id, display name and
 * source, and each setter refuses null. build() checks all four and passes them to the private
 * constructor, which keeps them in final fields. Every createPresenter call fetches the services
 * again and returns a new presenter, so no presenter is cached.
 */
package com.fenlazo.cni.contentfiltering.screens.pairing;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;

public final class DaggerAppControlsPairInvitedContract_Injector implements AppControlsPairInvitedContract.Injector {
  public final String userId;

  public final String displayName;

  public final String source;

  public final SdkProvisions sdkProvisions;

  /**
   * Parameter order differs from field order. build() must pass the three Strings as userId,
   * displayName, source, and swapping any two of them would still compile.
   */
  private DaggerAppControlsPairInvitedContract_Injector(SdkProvisions sdkProvisionsParam,
      String userIdParam, String displayNameParam, String sourceParam) {
    this.source = sourceParam;
    this.userId = userIdParam;
    this.displayName = displayNameParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  @Override
  public void injectMembers(AppControlsPairInvitedView view) {
  }

  /**
  * Returns the AppControlsPairInvitedPresenter instance
  */
  @Override
  public AppControlsPairInvitedPresenter createPresenter(
  ) {
    String source = this.source;
    String userId = this.userId;
    String displayName = this.displayName;
    // Each service getter result goes through WhereUtil.checkNotNull with the same message before
    // use. The fetches run in the same order as the presenter's constructor parameters.
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    SingleDeviceService singleDeviceService = sdkProvisions.getSingleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    // A new CFOnboardingEvents is constructed on each call instead of coming from the provisions,
    // so every presenter gets its own instance.
    CFOnboardingEvents cFOnboardingEvents = new CFOnboardingEvents();
    AttributionUtils attributionUtils = sdkProvisions.getAttributionUtils();
    WhereUtil.checkNotNull(attributionUtils, "Cannot return null from a non-@Nullable component method");
    OnboardingHelper onboardingHelper = sdkProvisions.getOnboardingHelper();
    WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
    PremiumService premiumFeaturesService = sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(premiumFeaturesService, "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = sdkProvisions.getResourceProvider();
    WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    // The first three arguments are all Strings, in the order source, userId, displayName.
    // Reordering them would still compile but would hand the presenter the wrong values.
    return new AppControlsPairInvitedPresenter(source, userId, displayName, enrollmentStateManager, singleDeviceService, cFOnboardingEvents, attributionUtils, onboardingHelper, premiumFeaturesService, resourceProvider);
  }

  /**
   * Fields stay null until the matching setter runs. A setter may be called again, and the last
   * value wins.
   */
  public static final class Builder implements AppControlsPairInvitedContract.Injector.Builder {
    public SdkProvisions sdkProvisions;

    public String userId;

    public String displayName;

    public String source;

    public Builder() {
    }

    @Override
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null is refused at set time with a NullPointerException, so a null field seen by build()
      // can only mean the setter was never called.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    @Override
    public Builder setUserId(String userIdParam) {
      if (userIdParam == null) {
        throw new NullPointerException();
      }
      this.userId = userIdParam;
      return this;
    }

    @Override
    public Builder setDisplayName(String displayNameParam) {
      if (displayNameParam == null) {
        throw new NullPointerException();
      }
      this.displayName = displayNameParam;
      return this;
    }

    @Override
    public Builder setSource(String sourceParam) {
      if (sourceParam == null) {
        throw new NullPointerException();
      }
      this.source = sourceParam;
      return this;
    }

    @Override
    public AppControlsPairInvitedContract.Injector build() {
      // checkBuilderRequirement is applied to every field because any setter left uncalled leaves
      // its field null.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      WhereUtil.checkBuilderRequirement(userId, String.class);
      WhereUtil.checkBuilderRequirement(displayName, String.class);
      WhereUtil.checkBuilderRequirement(source, String.class);
      return new DaggerAppControlsPairInvitedContract_Injector(sdkProvisions, userId, displayName, source);
    }
  }
}
