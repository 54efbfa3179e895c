/*
 * Builds a SharedPreferenceHelper for Dagger. On each get() it takes SharedPreferences from its
 * provider, hands them to SharedPreferenceModule.providesSharedPreference, and fails fast if the
 * result is null.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import android.content.SharedPreferences;

import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferenceModule_ProvidesSharedPreferenceFactory implements Factory<SharedPreferenceHelper> {
  private final SharedPreferenceModule module;

  /**
   * Whoever creates this factory decides which SharedPreferences this provider yields; nothing
   * here ties it to the encrypted variant built by the sibling factory.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferenceModule_ProvidesSharedPreferenceFactory(
      SharedPreferenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SharedPreferenceModule_ProvidesSharedPreferenceFactory create(
      SharedPreferenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferenceModule_ProvidesSharedPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static SharedPreferenceHelper providesSharedPreference(
      SharedPreferenceModule instance, SharedPreferences sharedPreferences) {
    SharedPreferenceHelper helper = instance.providesSharedPreference(sharedPreferences);
    // Throws if the module returned null, so a missing helper shows up at injection time rather
    // than at a later use.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }

  @Override
  public SharedPreferenceHelper get() {
    return providesSharedPreference(module, sharedPreferencesProvider.get());
  }
}
