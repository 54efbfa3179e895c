/*
 * Supplies the FeedbackService from MainModule: get calls the module's provideFeedbackService,
 * null-checks the result and returns it. Cached by DoubleCheck, it is shared by the dashboard and
 * edit presenters.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.Factory;

public final class MainModule_ProvidedFeedbackService$android_ring_feature_limits_verizon_releaseFactory
    implements Factory<FeedbackService> {
  public final MainModule module;

  public MainModule_ProvidedFeedbackService$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module) {
    this.module = module;
  }

  @Override
  public FeedbackService get() {
    FeedbackService provided = module.provideFeedbackService();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
