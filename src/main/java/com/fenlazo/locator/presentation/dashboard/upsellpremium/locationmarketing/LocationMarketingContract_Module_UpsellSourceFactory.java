/*
 * Supplies the upsell source by calling module.upsellSource() on every get and passing the result
 * to checkNotNull before returning it. Nothing is cached, so each call asks the module again.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource;

import dagger.internal.Factory;

public final class LocationMarketingContract_Module_UpsellSourceFactory implements Factory<UpsellSource> {
  public final LocationMarketingContract.Module module;

  public LocationMarketingContract_Module_UpsellSourceFactory(LocationMarketingContract.Module module) {
    this.module = module;
  }

  @Override
  public UpsellSource get() {
    UpsellSource upsellSource = module.upsellSource();
    WhereUtil.checkNotNull(upsellSource, "Cannot return null from a non-@Nullable @Provides method");
    return upsellSource;
  }
}
