/*
 * Builds the rating screen's injector from an SdkProvisions and hands out presenters. A caller
 * sets SdkProvisions on the Builder and calls build(). getPresenter then constructs a fresh
 * AvastRatingPresenter with its own new FeedbackDialogEvents on each call, so calls never share a
 * presenter or an events object.
 */
package com.fenlazo.locator.presentation.rating;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.analytics.FeedbackDialogEvents;

public final class DaggerAvastRatingContract_Injector implements AvastRatingContract.Injector {
  private DaggerAvastRatingContract_Injector(SdkProvisions sdkProvisions) {

  }

  @Override
  public void inject(AvastRatingView avastRatingView) {
  }

  @Override
  public AvastRatingPresenter getPresenter() {
    return new AvastRatingPresenter(new FeedbackDialogEvents());
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null is rejected here with a bare NullPointerException before the field is assigned, so
      // the field keeps its previous value.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public AvastRatingContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAvastRatingContract_Injector(sdkProvisions);
    }
  }
}
