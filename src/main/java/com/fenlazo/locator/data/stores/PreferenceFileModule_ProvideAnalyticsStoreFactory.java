/*
 * Dagger factory that supplies the SharedPreferences returned by
 * PreferenceFileModule.provideAnalyticsStore() on the module it holds.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class PreferenceFileModule_ProvideAnalyticsStoreFactory implements Factory<SharedPreferences> {
  public final PreferenceFileModule module;

  public PreferenceFileModule_ProvideAnalyticsStoreFactory(PreferenceFileModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Each get() asks the module afresh and passes the result through WhereUtil.checkNotNull
    // before returning it.
    SharedPreferences provided = module.provideAnalyticsStore();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
