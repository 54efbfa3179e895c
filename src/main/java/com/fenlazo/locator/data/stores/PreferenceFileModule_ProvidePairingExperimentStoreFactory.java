/*
 * Dagger factory that supplies the SharedPreferences returned by
 * PreferenceFileModule.providePairingExperimentStore() on the module it holds.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class PreferenceFileModule_ProvidePairingExperimentStoreFactory implements Factory<SharedPreferences> {
  public final PreferenceFileModule module;

  public PreferenceFileModule_ProvidePairingExperimentStoreFactory(PreferenceFileModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Each get() asks the module afresh and passes the result through WhereUtil.checkNotNull
    // before returning it.
    SharedPreferences provided = module.providePairingExperimentStore();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
