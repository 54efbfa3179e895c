/*
 * Assembles a GetStartedPresenter from an SdkProvisions instance. The Builder takes the
 * SdkProvisions, and build requires it before creating the injector. getPresenter then draws the
 * experiment service, the first-terms service and the attribution utilities from it, and passes
 * each one through WhereUtil.checkNotNull. A new SignInEvents is created on every call, so each
 * getPresenter call yields a separate presenter with its own events object.
 */
package com.fenlazo.locator.presentation.getstarted;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.ring.common.analytics.SignInEvents;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;

public final class DaggerGetStartedContract_Injector implements GetStartedContract.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerGetStartedContract_Injector(SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;
  }

  @Override
  public GetStartedPresenter getPresenter() {
    ABExperimentService abExperimentService = sdkProvisions.getAbExperimentService();
    WhereUtil.checkNotNull(abExperimentService, "Cannot return null from a non-@Nullable component method");
    FirstTermsService firstTermsService = sdkProvisions.getFirstTermsService();
    WhereUtil.checkNotNull(firstTermsService, "Cannot return null from a non-@Nullable component method");
    // SignInEvents is not taken from SdkProvisions but created here, and it fills the third slot
    // of the GetStartedPresenter constructor.
    SignInEvents signInEvents = new SignInEvents();
    AttributionUtils attributionUtils = sdkProvisions.getAttributionUtils();
    WhereUtil.checkNotNull(attributionUtils, "Cannot return null from a non-@Nullable component method");
    return new GetStartedPresenter(abExperimentService, firstTermsService, signInEvents, attributionUtils);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * sdkProvisions has no default and must be set through sdkProvisions before build.
     */
    public GetStartedContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerGetStartedContract_Injector(sdkProvisions);
    }

    /**
     * A null argument throws NullPointerException here at once, while never calling this setter is
     * caught later by build.
     */
    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

  }
}
