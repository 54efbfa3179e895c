/*
 * Collects the values a time-limits edit screen needs and turns them into a
 * TimeLimitsEditPresenter. A Builder gathers seven values through setters that refuse null, and
 * build() checks each one before it calls the private constructor. createPresenter() reads the
 * limits and feedback services from the stored SdkProvisions and checks that neither is null. It
 * then makes a new TimeLimitsAnalytics and passes all of these, with the six screen values, to the
 * presenter's constructor, so each call yields a separate presenter.
 */
package com.fenlazo.locator.presentation.limits.timelimitsedit;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.limits.analytics.TimeLimitsAnalytics;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.limits.LimitsService;

public final class DaggerTimeLimitsEditContract_Injector implements TimeLimitsEditContract.Injector {
  public final String accountId;

  public final String deviceId;

  public final String restrictionId;

  public final Integer restrictionType;

  public final Boolean editFlag;

  public final String displayName;

  public final SdkProvisions sdkProvisions;

  /**
   * The constructor is private, so instances come only from Builder.build(). Its parameter order
   * differs from the field order, so build() must pass the values in exactly this sequence.
   */
  private DaggerTimeLimitsEditContract_Injector(
      SdkProvisions sdkProvisionsParam,
      String deviceIdParam,
      String displayNameParam,
      String accountIdParam,
      String restrictionIdParam,
      Integer restrictionTypeParam,
      Boolean editFlagParam) {
    this.accountId = accountIdParam;
    this.deviceId = deviceIdParam;
    this.restrictionId = restrictionIdParam;
    this.restrictionType = restrictionTypeParam;
    this.editFlag = editFlagParam;
    this.displayName = displayNameParam;
    this.sdkProvisions = sdkProvisionsParam;
  }

  @Override
  public TimeLimitsEditPresenter createPresenter() {
    // Both services are fetched from SdkProvisions on every call rather than cached here, and a
    // null from either is rejected before any presenter is made.
    LimitsService limitsService = sdkProvisions.getLimitsService();
    WhereUtil.checkNotNull(limitsService, "Cannot return null from a non-@Nullable component method");
    // Each presenter gets its own new analytics object, so none is shared through this injector.
    TimeLimitsAnalytics analytics = new TimeLimitsAnalytics();
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    // The arguments follow the presenter constructor's order. editFlag is unboxed into its boolean
    // parameter, which is safe from null because build() has already checked it and
    // restrictionType.
    return new TimeLimitsEditPresenter(
        accountId,
        deviceId,
        restrictionId,
        restrictionType,
        editFlag,
        displayName,
        limitsService,
        analytics,
        feedbackService);
  }

  /**
   * Values are held here until build(). The fields are public, so a value assigned directly skips
   * the setter's null check and is checked again only in build().
   */
  public static final class Builder implements TimeLimitsEditContract.Injector.Builder {
    public String displayName;

    public String accountId;

    public String restrictionId;

    public SdkProvisions sdkProvisions;

    public String deviceId;

    public Integer restrictionType;

    public Boolean editFlag;

    public Builder() {}

    @Override
    public Builder setDisplayName(String displayName) {
      // A null is refused at once with a NullPointerException, so a missing value shows up at the
      // setter call rather than later in build(). The other String and SdkProvisions setters do
      // the same.
      if (displayName == null) {
        throw new NullPointerException();
      }
      this.displayName = displayName;
      return this;
    }

    @Override
    public Builder setAccountId(String accountId) {
      if (accountId == null) {
        throw new NullPointerException();
      }
      this.accountId = accountId;
      return this;
    }

    @Override
    public Builder setRestrictionId(String restrictionId) {
      if (restrictionId == null) {
        throw new NullPointerException();
      }
      this.restrictionId = restrictionId;
      return this;
    }

    @Override
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    @Override
    public Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException();
      }
      this.deviceId = deviceId;
      return this;
    }

    @Override
    public Builder setRestrictionType(int restrictionType) {
      // The primitive is boxed so it fits the nullable field that build() checks. A boxed int is
      // never null, so this check always passes.
      Integer boxedRestrictionType = restrictionType;
      WhereUtil.checkNotNull(boxedRestrictionType);
      this.restrictionType = boxedRestrictionType;
      return this;
    }

    @Override
    public Builder setEditFlag(boolean editFlag) {
      Boolean boxedEditFlag = editFlag;
      WhereUtil.checkNotNull(boxedEditFlag);
      this.editFlag = boxedEditFlag;
      return this;
    }

    @Override
    public TimeLimitsEditContract.Injector build() {
      // A field can still be null here only if its setter was never called or it was assigned
      // directly. All seven are checked before the constructor runs.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      WhereUtil.checkBuilderRequirement(deviceId, String.class);
      WhereUtil.checkBuilderRequirement(displayName, String.class);
      WhereUtil.checkBuilderRequirement(accountId, String.class);
      WhereUtil.checkBuilderRequirement(restrictionId, String.class);
      WhereUtil.checkBuilderRequirement(restrictionType, Integer.class);
      WhereUtil.checkBuilderRequirement(editFlag, Boolean.class);
      return new DaggerTimeLimitsEditContract_Injector(sdkProvisions, deviceId, displayName, accountId, restrictionId, restrictionType, editFlag);
    }
  }
}
