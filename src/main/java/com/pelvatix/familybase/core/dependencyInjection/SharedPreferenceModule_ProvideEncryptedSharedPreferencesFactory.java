package com.pelvatix.familybase.core.dependencyInjection;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.b73;
import unnamed.do0;
import unnamed.u51;

/**
 * Nothing is cached here, so every get() asks the module to build the preferences again.
 */
public final class SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory implements do0<SharedPreferences> {
  private final SharedPreferenceModule module;

  private final b73<Context> contextProvider;

  public SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory(
      SharedPreferenceModule module, b73<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory create(
      SharedPreferenceModule module, b73<Context> contextProvider) {
    return new SharedPreferenceModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider; the module's result passes through
   * u51.a0 before it is returned.
   */
  public static SharedPreferences provideEncryptedSharedPreferences(
      SharedPreferenceModule instance, Context context) {
    SharedPreferences preferences = instance.provideEncryptedSharedPreferences(context);
    u51.a0(preferences);
    return preferences;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on each call, not at construction.
    return provideEncryptedSharedPreferences(module, contextProvider.get());
  }
}
