/*
 * A key-value store for booleans, ints and strings. The setters and remove return a boolean, which
 * the SharedPreferences implementation sets to the commit result.
 */
package com.optimizely.Core;

public interface OptimizelyStorage
{
  boolean getBoolean(String key);

  int getInt(String key);

  boolean getBoolean(String key, boolean defaultValue);

  String getString(String key);

  String getString(String key, String defaultValue);

  boolean setBoolean(String key, boolean value);

  boolean setInt(String key, int value);

  boolean setString(String key, String value);

  boolean remove(String key);
}
