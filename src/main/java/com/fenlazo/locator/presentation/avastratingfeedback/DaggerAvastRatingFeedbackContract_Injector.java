/*
 * Builds the rating feedback presenter from an SdkProvisions instance given to the nested Builder.
 * The caller sets the provisions on the Builder and calls build, then asks the injector for a
 * presenter. Each presenter request pulls a feedback service and an analytics object from the
 * provisions and checks both with WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.presentation.avastratingfeedback;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerAvastRatingFeedbackContract_Injector implements AvastRatingFeedbackContract.Injector {
  public final SdkProvisions sdkProvisions;

  /**
   * Private, so instances come only from Builder.build, which first hands the provisions to
   * WhereUtil.checkBuilderRequirement.
   */
  private DaggerAvastRatingFeedbackContract_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * Assigns nothing to the view; the only dependencies handed out go to the presenter.
   */
  @Override
  public void injectMembers(AvastRatingFeedbackView instance) {
  }

  /**
   * A new presenter is built on every call, so a caller that needs one shared instance has to keep
   * it itself.
   */
  @Override
  public AvastRatingFeedbackPresenter getPresenter() {
    // Reads the presenter's static companion so its class is initialized first
    Object presenterCompanion = AvastRatingFeedbackPresenter.Companion;
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    BurgerSpecificAnalytics burgerSpecificAnalytics = sdkProvisions.getBurgerSpecificAnalytics();
    WhereUtil.checkNotNull(burgerSpecificAnalytics, "Cannot return null from a non-@Nullable component method");
    return new AvastRatingFeedbackPresenter(feedbackService, burgerSpecificAnalytics);
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      // A null argument fails here at once instead of surfacing later in build.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public Builder() {
    }

    public AvastRatingFeedbackContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAvastRatingFeedbackContract_Injector(sdkProvisions);
    }
  }
}
