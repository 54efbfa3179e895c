/*
 * Pairs KeyModule's string key, the view model's fully qualified class name, with BindsModule's
 * abstract binding that exposes WebAndAppsViewModel as a plain ViewModel.
 */
package com.pelvatix.familybase.parent.categories;

import androidx.lifecycle.ViewModel;

public final class WebAndAppsViewModel_HiltModules {
  private WebAndAppsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.pelvatix.familybase.parent.categories.WebAndAppsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebAndAppsViewModel vm);
  }
}
