/*
 * Assembles the presenter for a dashboard usage-graph card from two sources: SdkProvisions
 * supplies the group/user and phone-activity services, and a UserActivityGraphCardContract.Module
 * supplies the graph type and the final Presenter. The Builder needs both objects set, in any
 * order, before build(). Every presenter() call first builds a new UserActivityGraphCardPresenter
 * from those services, a new DashboardAnalytics and the module's graph type, then passes it
 * through module.providePresenter and returns that result, so the module decides what the view
 * actually talks to.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.commons.ui.CompoundGraphView;

public final class DaggerUserActivityGraphCardContract_Injector implements UserActivityGraphCardContract.Injector {
  public final UserActivityGraphCardContract.Module module;

  public final SdkProvisions sdkProvisions;

  private DaggerUserActivityGraphCardContract_Injector(
      UserActivityGraphCardContract.Module moduleParam, SdkProvisions sdkProvisionsParam) {

    this.sdkProvisions = sdkProvisionsParam;
    this.module = moduleParam;

  }

  /**
   * Every value goes through WhereUtil.checkNotNull before use; the graph type comes from the
   * module, so cards built with different modules get presenters for different graphs.
   */
  private UserActivityGraphCardPresenter getUserActivityGraphCardPresenter() {
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    PhoneActivityService phoneActivityService = sdkProvisions.getPhoneActivityService();
    WhereUtil.checkNotNull(phoneActivityService, "Cannot return null from a non-@Nullable component method");
    DashboardAnalytics analytics = new DashboardAnalytics();
    CompoundGraphView.GraphType graphType = module.getGraphType();
    WhereUtil.checkNotNull(graphType, "Cannot return null from a non-@Nullable @Provides method");
    return new UserActivityGraphCardPresenter(currentGroupAndUserService, phoneActivityService, analytics, graphType);
  }

  @Override
  public UserActivityGraphCardContract.Presenter presenter() {
    // The concrete presenter is only an input here; whatever providePresenter returns, after its
    // null check, is what callers receive.
    UserActivityGraphCardContract.Presenter presenter = module.providePresenter(getUserActivityGraphCardPresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  public static final class Builder {
    public UserActivityGraphCardContract.Module module;

    public SdkProvisions sdkProvisions;

    public Builder setModule(UserActivityGraphCardContract.Module moduleParam) {
      if (moduleParam == null) {
        throw new NullPointerException();
      }
      this.module = moduleParam;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    /**
     * Both requirements are checked, module first; the setters already refuse null, so these
     * checks concern a setter that was never called.
     */
    public UserActivityGraphCardContract.Injector build() {
      WhereUtil.checkBuilderRequirement(module, UserActivityGraphCardContract.Module.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerUserActivityGraphCardContract_Injector(module, sdkProvisions);
    }
  }
}
