/*
 * Serves the kids plan subscription screen through an injector built from SdkProvisions. Unlike
 * the other screens' builders here, this Builder's setter is named sdkProvisions rather than
 * setSdkProvisions. build() runs the requirement check on that field before constructing the
 * injector, and the presenter it returns takes no constructor arguments.
 */
package com.fenlazo.locator.presentation.settings.account.kidsplan;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

/**
 * Returns a new KidsPlanSubscriptionPresenter on each getPresenter call, typed as the
 * contract's Presenter interface.
 */
public final class DaggerKidsPlanSubscriptionContract_Injector implements KidsPlanSubscriptionContract.Injector {
  private DaggerKidsPlanSubscriptionContract_Injector(SdkProvisions sdkProvisions) {

  }

  @Override
  public KidsPlanSubscriptionContract.Presenter getPresenter() {
    return new KidsPlanSubscriptionPresenter();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      // Passing null throws NullPointerException immediately, so any value set earlier stays in
      // place.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public KidsPlanSubscriptionContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerKidsPlanSubscriptionContract_Injector(sdkProvisions);
    }
  }
}
