/*
 * Wraps WebAndAppsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String; create
 * returns the one instance held by the nested InstanceHolder, and both get() and the static
 * provide reach the same key lookup.
 */
package com.pelvatix.familybase.parent.categories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebAndAppsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebAndAppsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = WebAndAppsViewModel_HiltModules.KeyModule.provide();
    // A null key from the key module ends here with an exception instead of being passed on.
    Preconditions.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final WebAndAppsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebAndAppsViewModel_HiltModules_KeyModule_ProvideFactory();

    public static WebAndAppsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
