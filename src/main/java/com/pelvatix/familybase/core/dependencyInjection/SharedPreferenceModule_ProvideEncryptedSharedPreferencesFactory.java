/*
 * Supplies SharedPreferences to Dagger. On every get() it takes a Context from its provider,
 * passes it to SharedPreferenceModule.provideEncryptedSharedPreferences, and rejects a null
 * result.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory(
      SharedPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory create(
      SharedPreferenceModule module, Provider<Context> contextProvider) {
    return new SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * This static entry point needs no factory instance, because the module is passed in, so it
   * holds no state of its own.
   */
  public static SharedPreferences provideEncryptedSharedPreferences(
      SharedPreferenceModule instance, Context context) {
    SharedPreferences preferences = instance.provideEncryptedSharedPreferences(context);
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched when get() runs, not when the factory is built, so the provider is
    // read once per call.
    return provideEncryptedSharedPreferences(module, contextProvider.get());
  }
}
