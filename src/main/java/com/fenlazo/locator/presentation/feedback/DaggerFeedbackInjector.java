/*
 * Builds a FeedbackPresenter from a caller-supplied FeedbackInjector.Module and an SdkProvisions
 * instance. The Builder collects both values, and build requires each one before it creates the
 * injector, which keeps them in final fields. Every createPresenter call fetches the
 * FeedbackService from SdkProvisions, asks the module for its flag and creates a new
 * SettingsEvents, so each presenter gets its own events object.
 */
package com.fenlazo.locator.presentation.feedback;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerFeedbackInjector implements FeedbackInjector {
  public final FeedbackInjector.Module module;

  public final SdkProvisions sdkProvisions;

  private DaggerFeedbackInjector(
          FeedbackInjector.Module moduleParam,
          SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;
    this.module = moduleParam;

  }

  @Override
  public FeedbackPresenter createPresenter() {
    // The service is looked up on every call rather than cached, so each presenter receives
    // whatever SdkProvisions returns at that moment.
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    return new FeedbackPresenter(feedbackService, module.provideFlag(), new SettingsEvents());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public Module module;
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public FeedbackInjector build() {
      // Neither value has a default, so both must be supplied through the setters or the public
      // fields.
      WhereUtil.checkBuilderRequirement(module, Module.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerFeedbackInjector(module,
               sdkProvisions)      ;
    }

    public Builder setModule(Module module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;

      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

  }
}
