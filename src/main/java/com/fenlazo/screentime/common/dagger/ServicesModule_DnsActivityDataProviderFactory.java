/*
 * Exposes ServicesModule.dnsActivityDataProvider as a Factory. Each get calls the module method
 * again, with no caching of its own, and passes the result to a not-null check before returning
 * it.
 */
package com.fenlazo.screentime.common.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;

import dagger.internal.Factory;

public final class ServicesModule_DnsActivityDataProviderFactory
    implements Factory<DnsActivityDataProvider> {
  public final ServicesModule module;

  public ServicesModule_DnsActivityDataProviderFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public DnsActivityDataProvider get() {
    DnsActivityDataProvider activityDataProvider = module.dnsActivityDataProvider();
    WhereUtil.checkNotNull(activityDataProvider, "Cannot return null from a non-@Nullable @Provides method");
    return activityDataProvider;
  }
}
