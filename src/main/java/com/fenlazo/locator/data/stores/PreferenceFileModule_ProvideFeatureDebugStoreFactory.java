/*
 * Dagger factory for the feature-debug SharedPreferences; get() delegates to the static
 * providePreferences, which calls provideFeatureDebugStore() on whatever PreferenceFileModule it
 * is given.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class PreferenceFileModule_ProvideFeatureDebugStoreFactory implements Factory<SharedPreferences> {
  public final PreferenceFileModule module;

  public PreferenceFileModule_ProvideFeatureDebugStoreFactory(PreferenceFileModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Passing the held module keeps get() and direct static callers on the same code path.
    return providePreferences(module);
  }

  /**
   * Proxies {@link PreferenceFileModule#provideFeatureDebugStore()}.
   */
  public static SharedPreferences providePreferences(PreferenceFileModule instance) {
    // The module is asked afresh on each call, and the result goes through WhereUtil.checkNotNull
    // before it is returned.
    SharedPreferences provided = instance.provideFeatureDebugStore();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
