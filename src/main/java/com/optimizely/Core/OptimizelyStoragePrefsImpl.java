/*
 * Implements the storage contract over the private SharedPreferences file "OptimizelyUserData".
 * Every method rejects a null key with a NullPointerException. Reading a missing key gives false,
 * 0, null or the supplied default. Each write commits synchronously and returns whether the commit
 * succeeded, so writes block the calling thread.
 */
package com.optimizely.Core;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class OptimizelyStoragePrefsImpl implements OptimizelyStorage {
  SharedPreferences prefs;

  /**
   * Leaves prefs null, so every method throws until prefs is assigned, for example by a subclass
   * or code in this package.
   */
  protected OptimizelyStoragePrefsImpl() {
  }

  OptimizelyStoragePrefsImpl(@NonNull Context context) {
    this.prefs = context.getSharedPreferences("OptimizelyUserData", 0);
  }

  /**
   * The null-key check happens in the two-argument overload this delegates to.
   */
  public final boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  public final int getInt(String key) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    return this.prefs.getInt(key, 0);
  }

  public final boolean getBoolean(String key, boolean defaultValue) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    return this.prefs.getBoolean(key, defaultValue);
  }

  public final String getString(String key) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    return getString(key, null);
  }

  public final String getString(String key, String defaultValue) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    return this.prefs.getString(key, defaultValue);
  }

  public final boolean setBoolean(String key, boolean value) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    // commit() writes to disk before returning, unlike apply(), which is why a success flag is
    // available to return.
    return this.prefs.edit().putBoolean(key, value).commit();
  }

  public final boolean setInt(String key, int value) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    return this.prefs.edit().putInt(key, value).commit();
  }

  public final boolean setString(String key, String value) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    return this.prefs.edit().putString(key, value).commit();
  }

  public final boolean remove(String key) {
    if (key == null) throw new NullPointerException("Null keys are not permitted");
    return this.prefs.edit().remove(key).commit();
  }
}
