/*
 * Supplies the UsageActivityFeatureService from MainModule on every get() and passes the result
 * through WhereUtil.checkNotNull before returning it. The module method takes no arguments, so
 * get() resolves no other provider.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService;

import dagger.internal.Factory;

public final class MainModule_ProvideUsageActivityFeatureServiceFactory
    implements Factory<UsageActivityFeatureService> {
  public final MainModule module;

  public MainModule_ProvideUsageActivityFeatureServiceFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public UsageActivityFeatureService get() {
    UsageActivityFeatureService service = module.provideUsageActivityFeatureService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
