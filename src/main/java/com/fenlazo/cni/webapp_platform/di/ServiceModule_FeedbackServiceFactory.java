/*
 * Adapts ServiceModule.feedbackService to the Dagger Factory interface for the component's
 * feedback provider.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.Factory;

public final class ServiceModule_FeedbackServiceFactory implements Factory<FeedbackService> {
  public final ServiceModule module;

  public ServiceModule_FeedbackServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every invocation and passes the value through WhereUtil.checkNotNull.
   * Reuse of one instance comes only from the DoubleCheck wrapper.
   */
  @Override
  public FeedbackService get() {
    FeedbackService result = module.feedbackService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
