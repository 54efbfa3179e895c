/*
 * Every call builds a new SharedPreferences-backed storage for the given context.
 */
package com.optimizely.Core;

import android.content.Context;
import android.support.annotation.NonNull;

public class OptimizelyStorageFactory {
  @NonNull
  public static OptimizelyStorage create(@NonNull Context context) {
    return new OptimizelyStoragePrefsImpl(context);
  }
}
