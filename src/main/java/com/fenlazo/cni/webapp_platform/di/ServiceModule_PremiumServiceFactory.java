/*
 * Adapts ServiceModule.premiumService to the Dagger Factory interface so that the component can
 * memoize it.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.premium.PremiumService;

import dagger.internal.Factory;

public final class ServiceModule_PremiumServiceFactory implements Factory<PremiumService> {
  public final ServiceModule module;

  public ServiceModule_PremiumServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module and passes the result to WhereUtil.checkNotNull before returning it.
   * Repeated get calls reach the module again.
   */
  @Override
  public PremiumService get() {
    PremiumService result = module.premiumService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
