/*
 * Supplies a DnsSummaryService from MainModule.providesDnsSummaryService on each get(), needing no
 * other provider, and checks the result against null before returning it.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;

import dagger.internal.Factory;

public final class MainModule_ProvidesDnsSummaryServiceFactory implements Factory<DnsSummaryService> {
  public final MainModule module;

  public MainModule_ProvidesDnsSummaryServiceFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public DnsSummaryService get() {
    DnsSummaryService service = module.providesDnsSummaryService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
