/*
 * Wraps the nested FeedbackServiceModule's provider method as a Factory. Each get asks the module
 * again and checks the result with WhereUtil.checkNotNull. DaggerMainComponent caches it through
 * DoubleCheck, which gives one feedback service per component.
 */
package com.fenlazo.cni.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.Factory;

public final class ServicesModule_FeedbackServiceModule_FeedbackServiceFactory implements Factory<FeedbackService> {
  public final ServicesModule.FeedbackServiceModule module;

  public ServicesModule_FeedbackServiceModule_FeedbackServiceFactory(ServicesModule.FeedbackServiceModule module) {
    this.module = module;
  }

  @Override
  public FeedbackService get() {
    FeedbackService service = module.provideFeedbackService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
