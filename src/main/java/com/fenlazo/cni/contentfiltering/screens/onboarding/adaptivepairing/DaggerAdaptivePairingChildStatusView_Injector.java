/*
 * Assembles the adaptive pairing child-status presenter from a caller-supplied SdkProvisions and
 * three strings. The Builder collects the provisions, source, user id and display name, and each
 * setter rejects null. build then checks that all four were set before it creates the injector.
 * getPresenter makes a new presenter on every call from the stored strings, four services read
 * from sdkProvisions at that moment, and a new CFOnboardingEvents.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.adaptivepairing;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.auth.AuthenticationService;
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

public final class DaggerAdaptivePairingChildStatusView_Injector implements AdaptivePairingChildStatusView.Injector {
  public final SdkProvisions sdkProvisions;

  public final String source;

  public final String userId;

  public final String childName;

  /**
   * Private, so instances come only from Builder.build, which has already checked every field.
   */
  private DaggerAdaptivePairingChildStatusView_Injector(SdkProvisions sdkProvisions, String source,
      String userId, String childName) {
    this.sdkProvisions = sdkProvisions;
    this.source = source;
    this.userId = userId;
    this.childName = childName;
  }

  @Override
  public AdaptivePairingChildStatusPresenter getPresenter() {
    // The presenter takes childName, userId, source in that order, which differs from the field
    // order. Swapping these three same-typed strings would still compile but would mix them up.
    // Each service result passes through WhereUtil.checkNotNull with one shared message.
    return new AdaptivePairingChildStatusPresenter(this.childName, this.userId, this.source, new CFOnboardingEvents(), WhereUtil.<PairingActionResolver>checkNotNull(sdkProvisions.getPairingActionResolver(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<AuthenticationService>checkNotNull(sdkProvisions.getAuthenticationService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<EnrollmentStateManager>checkNotNull(sdkProvisions.getEnrollmentStateManager(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<UnifiedDeviceService>checkNotNull(sdkProvisions.getUnifiedDeviceService(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder implements AdaptivePairingChildStatusView.Injector.Builder {
    public SdkProvisions sdkProvisions;

    public String source;

    public String userId;

    public String childName;

    public Builder() {}

    @Override
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null fails here with a bare NullPointerException, so the error shows up at the call site
      // rather than later.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    @Override
    public Builder setSource(String source) {
      if (source == null) {
        throw new NullPointerException();
      }
      this.source = source;
      return this;
    }

    @Override
    public Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException();
      }
      this.userId = userId;
      return this;
    }

    /**
     * The display name is stored in childName, which getPresenter passes as the presenter's first
     * argument.
     */
    @Override
    public Builder setDisplayName(String childName) {
      if (childName == null) {
        throw new NullPointerException();
      }
      this.childName = childName;
      return this;
    }

    @Override
    public AdaptivePairingChildStatusView.Injector build() {
      // These checks catch a setter that was never called, since the setters already reject an
      // explicit null. All four inputs are required and are checked in this order.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      WhereUtil.checkBuilderRequirement(source, String.class);
      WhereUtil.checkBuilderRequirement(userId, String.class);
      WhereUtil.checkBuilderRequirement(childName, String.class);
      return new DaggerAdaptivePairingChildStatusView_Injector(sdkProvisions, source, userId, childName);
    }
  }
}
