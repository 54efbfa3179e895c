/*
 * Supplies the user id by calling module.userId() on every get, with the same checkNotNull step
 * and no caching, so each call asks the module again.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class LocationMarketingContract_Module_UserIdFactory implements Factory<String> {
  public final LocationMarketingContract.Module module;

  public LocationMarketingContract_Module_UserIdFactory(LocationMarketingContract.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userId = module.userId();
    WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
