/*
 * Builds ScreenTimeDashboardPresenter objects from a dashboard contract module and a
 * ScreenTimeComponent. The Builder requires both. createPresenter reads the user id from the
 * module and the report service from the component, passes each to a not-null check, and
 * constructs a new presenter on every call.
 */
package com.fenlazo.screentime.common.presentation.dashboard;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService;
import com.fenlazo.screentime.common.dagger.ScreenTimeComponent;

public final class DaggerScreenTimeDashboardContract_Injector
    implements ScreenTimeDashboardContract.Injector {
  public final ScreenTimeDashboardContract.Module module;

  public final ScreenTimeComponent component;

  private DaggerScreenTimeDashboardContract_Injector(
      ScreenTimeDashboardContract.Module moduleParam,
      ScreenTimeComponent componentParam) {
    this.module = moduleParam;
    this.component = componentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ScreenTimeDashboardView instance) {}

  @Override
  public ScreenTimeDashboardPresenter createPresenter() {
    // provideUserId is called on every createPresenter, so each presenter gets whatever id the
    // module returns at that moment. The report service, by contrast, is cached by the component
    // after its first request.
    String userId = module.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    ScreenTimeReportService reportService = component.getReportService();
    WhereUtil.checkNotNull(reportService, "Cannot return null from a non-@Nullable component method");
    return new ScreenTimeDashboardPresenter(userId, reportService);
  }

  public static final class Builder {
    public ScreenTimeDashboardContract.Module module;

    public ScreenTimeComponent component;

    public Builder() {}

    public Builder module(ScreenTimeDashboardContract.Module module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public Builder component(ScreenTimeComponent component) {
      if (component == null) {
        throw new NullPointerException();
      }
      this.component = component;
      return this;
    }

    /**
     * Both values must be set; the setters reject null, but build also fails when a setter was
     * never called.
     */
    public ScreenTimeDashboardContract.Injector build() {
      WhereUtil.checkBuilderRequirement(module, ScreenTimeDashboardContract.Module.class);
      WhereUtil.checkBuilderRequirement(component, ScreenTimeComponent.class);
      return new DaggerScreenTimeDashboardContract_Injector(module, component);
    }
  }
}
