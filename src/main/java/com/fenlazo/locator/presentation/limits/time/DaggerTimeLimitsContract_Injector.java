/*
 * Collects the arguments of one time-limits screen and turns them into a TimeLimitsPresenter. The
 * nested Builder receives the group id, user id, display name, kids-plan flag and SdkProvisions,
 * and rejects nulls in its setters. Its build method checks that every value was set before it
 * creates the injector. The injector keeps those values. On each createPresenter call it pulls the
 * limits, enrollment-state and feedback services from SdkProvisions and passes them, with the
 * stored values and a new TimeLimitsAnalytics, to the presenter constructor.
 */
package com.fenlazo.locator.presentation.limits.time;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.limits.analytics.TimeLimitsAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.limits.LimitsService;

public final class DaggerTimeLimitsContract_Injector implements TimeLimitsContract.Injector {
  public final String groupId;

  public final String userId;

  public final String displayName;

  public final Boolean isKidsPlan;

  public final SdkProvisions sdkProvisions;

  /**
   * Private, so instances come only from Builder.build, which has already checked all five values.
   * None of these fields is therefore null.
   */
  private DaggerTimeLimitsContract_Injector(SdkProvisions sdkProvisions, String userId, String displayName, String groupId, Boolean isKidsPlan) {

    this.groupId = groupId;
    this.userId = userId;
    this.displayName = displayName;
    this.isKidsPlan = isKidsPlan;
    this.sdkProvisions = sdkProvisions;

  }

  @Override
  public TimeLimitsPresenter createPresenter() {
    // Services are fetched from sdkProvisions on every call rather than held here, so each
    // presenter gets whatever SdkProvisions returns at that moment. A null from any getter fails
    // at its check with the quoted message, before the presenter is built.
    LimitsService limitsService = sdkProvisions.getLimitsService();
    WhereUtil.checkNotNull(limitsService, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    // isKidsPlan is stored as a Boolean and is unboxed into the presenter's boolean parameter.
    // Each presenter gets its own new TimeLimitsAnalytics.
    return new TimeLimitsPresenter(groupId, userId, displayName, isKidsPlan, limitsService, enrollmentStateManager, feedbackService, new TimeLimitsAnalytics());
  }

  @Override
  public void injectView(TimeLimitsView view) {
  }

  public static final class Builder implements TimeLimitsContract.Injector.Builder {
    public String displayName;

    public String userId;

    public String groupId;

    public Boolean isKidsPlan;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    @Override
    public DaggerTimeLimitsContract_Injector.Builder setDisplayName(String displayName) {
      // Setters fail at once on null, so a missing value surfaces where the view sets it rather
      // than later in build.
      if (displayName == null) {
        throw new NullPointerException();
      }
      this.displayName = displayName;
      return this;
    }

    @Override
    public DaggerTimeLimitsContract_Injector.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException();
      }
      this.userId = userId;
      return this;
    }

    @Override
    public DaggerTimeLimitsContract_Injector.Builder setGroupId(String groupId) {
      if (groupId == null) {
        throw new NullPointerException();
      }
      this.groupId = groupId;
      return this;
    }

    @Override
    public DaggerTimeLimitsContract_Injector.Builder setKidsPlan(boolean isKidsPlan) {
      Boolean boxed = isKidsPlan;
      WhereUtil.checkNotNull((Object) boxed);
      this.isKidsPlan = boxed;
      return this;
    }

    @Override
    public DaggerTimeLimitsContract_Injector.Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    @Override
    public TimeLimitsContract.Injector build() {
      // Catches a setter that was never called, because the fields start as null. Note the
      // constructor takes sdkProvisions and userId first, unlike the presenter's groupId-first
      // order.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      WhereUtil.checkBuilderRequirement(userId, String.class);
      WhereUtil.checkBuilderRequirement(displayName, String.class);
      WhereUtil.checkBuilderRequirement(groupId, String.class);
      WhereUtil.checkBuilderRequirement(isKidsPlan, Boolean.class);
      return new DaggerTimeLimitsContract_Injector(sdkProvisions, userId, displayName, groupId, isKidsPlan);
    }
  }
}
