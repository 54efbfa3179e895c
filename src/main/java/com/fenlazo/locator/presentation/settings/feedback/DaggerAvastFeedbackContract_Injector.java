/*
 * Assembles an AvastFeedbackPresenter from services that one SdkProvisions instance supplies. A
 * Builder collects that instance, and build() runs WhereUtil.checkBuilderRequirement on it before
 * the injector stores it for its lifetime. createPresenter() fetches the group-and-user service
 * and the features service and passes each through WhereUtil.checkNotNull. It then adds a new
 * AvastFeedbackService made from the provisions' Context. Every call yields new presenter and
 * feedback-service objects.
 */
package com.fenlazo.locator.presentation.settings.feedback;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.settings.feedback.service.AvastFeedbackService;

public final class DaggerAvastFeedbackContract_Injector implements AvastFeedbackContract.Injector {
  public final SdkProvisions provisions;

  private DaggerAvastFeedbackContract_Injector(SdkProvisions provisions) {
    this.provisions = provisions;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh AvastFeedbackService on each call instead of caching one, so no two presenters
   * share it.
   */
  private AvastFeedbackService getAvastFeedbackService() {
    Context context = provisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return new AvastFeedbackService(context);
  }

  @Override
  public AvastFeedbackPresenter createPresenter() {
    CurrentGroupAndUserService currentGroupAndUserService = provisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    FeaturesService featuresService = provisions.getFeaturesService();
    WhereUtil.checkNotNull(featuresService, "Cannot return null from a non-@Nullable component method");
    // getAvastFeedbackService() is evaluated last, so the Context is fetched only after both
    // service checks have run.
    return new AvastFeedbackPresenter(currentGroupAndUserService, featuresService, getAvastFeedbackService());
  }

  public static final class Builder {
    public SdkProvisions provisions;

    private Builder() {
    }


    public AvastFeedbackContract.Injector build() {
      WhereUtil.checkBuilderRequirement(provisions, SdkProvisions.class);
      return new DaggerAvastFeedbackContract_Injector(provisions);
    }

    public Builder setProvisions(SdkProvisions provisions) {
      // Rejects an explicit null at once, but a field that was never set still reaches
      // checkBuilderRequirement in build().
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }
}
