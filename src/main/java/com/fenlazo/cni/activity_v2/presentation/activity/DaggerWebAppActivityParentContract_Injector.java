/*
 * Builds the parent-screen presenter from two sources: a WebAppActivityParentContract.Module,
 * which supplies the user id and the final presenter wrapping, and a WebAppActivityV2Component,
 * which supplies the user finder, feedback and analytics services. The Builder must receive both
 * sources before build(). getPresenter() then assembles a new WebAppActivityParentPresenter on
 * every call and passes it through the module's providePresenter.
 */
package com.fenlazo.cni.activity_v2.presentation.activity;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity_v2.analytics.AnalyticsService;
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerWebAppActivityParentContract_Injector implements WebAppActivityParentContract.Injector {
  /**
   * Both sources are fixed at construction and read again on every getPresenter() call; nothing
   * they return is cached.
   */
  public final WebAppActivityParentContract.Module parentModule;
  public final WebAppActivityV2Component parentComponent;
  private DaggerWebAppActivityParentContract_Injector(WebAppActivityParentContract.Module parentModule, WebAppActivityV2Component parentComponent) {
    this.parentModule = parentModule;
    this.parentComponent = parentComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public WebAppActivityParentContract.Module parentModule;
    public WebAppActivityV2Component parentComponent;
    public Builder() {
    }
    /**
     * Rejects null at once, so a missing module shows up when it is set rather than at build();
     * calling again replaces the earlier module.
     */
    public Builder setModule(WebAppActivityParentContract.Module module) {
      if (module == null) {
        throw new NullPointerException();
      }
      parentModule = module;
      return this;
    }
    public Builder setComponent(WebAppActivityV2Component component) {
      if (component == null) {
        throw new NullPointerException();
      }
      parentComponent = component;
      return this;
    }
    /**
     * Both setters must have been called first; each field is passed to
     * WhereUtil.checkBuilderRequirement with its expected class before the injector is created.
     */
    public WebAppActivityParentContract.Injector build() {
      WhereUtil.checkBuilderRequirement(this.parentModule, WebAppActivityParentContract.Module.class);
      WhereUtil.checkBuilderRequirement(this.parentComponent, WebAppActivityV2Component.class);
      return new DaggerWebAppActivityParentContract_Injector(this.parentModule, this.parentComponent);
    }
  }
  @Override
  public WebAppActivityParentContract.Presenter getPresenter() {
    WebAppActivityParentContract.Presenter presenter = this.parentModule.providePresenter(getWebAppActivityParentPresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
  private WebAppActivityParentPresenter getWebAppActivityParentPresenter() {
    String userId = this.parentModule.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    UserFinderService userFinderService = this.parentComponent.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = this.parentComponent.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    AnalyticsService analyticsService = this.parentComponent.getAnalyticsService();
    WhereUtil.checkNotNull(analyticsService, "Cannot return null from a non-@Nullable component method");
    return new WebAppActivityParentPresenter(userId, userFinderService, feedbackService, analyticsService);
  }

}
