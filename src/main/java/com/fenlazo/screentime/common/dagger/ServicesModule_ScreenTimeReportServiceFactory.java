/*
 * Exposes ServicesModule.screenTimeReportService as a Factory. This is what
 * DaggerScreenTimeComponent.getReportService ultimately reaches, with its DoubleCheck wrapper
 * caching the first result.
 */
package com.fenlazo.screentime.common.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService;

import dagger.internal.Factory;

public final class ServicesModule_ScreenTimeReportServiceFactory
    implements Factory<ScreenTimeReportService> {
  public final ServicesModule module;

  public ServicesModule_ScreenTimeReportServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ScreenTimeReportService get() {
    ScreenTimeReportService reportService = module.screenTimeReportService();
    WhereUtil.checkNotNull(reportService, "Cannot return null from a non-@Nullable @Provides method");
    return reportService;
  }
}
