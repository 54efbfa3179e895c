/*
 * Turns MainModule.providesDnsActivityService into a Factory. Every get runs the module method
 * again and checks the result with WhereUtil.checkNotNull, so DaggerMainComponent wraps it in
 * DoubleCheck to keep a single instance.
 */
package com.fenlazo.cni.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;

import dagger.internal.Factory;

public final class MainModule_ProvidesDnsActivityServiceFactory
    implements Factory<DnsActivityService> {
  public final MainModule module;

  public MainModule_ProvidesDnsActivityServiceFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public DnsActivityService get() {
    DnsActivityService service = module.providesDnsActivityService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
